// Stand-in for the game's BiomeSource: the biome at a quart position.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.RandomState;

public interface BiomeSource {
    Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ, RandomState sampler);
}
