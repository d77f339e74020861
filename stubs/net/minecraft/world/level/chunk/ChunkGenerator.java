// Stand-in for the game's ChunkGenerator: a biome source and a surface height for each column.
package net.minecraft.world.level.chunk;

import java.util.function.IntBinaryOperator;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class ChunkGenerator {
    private final BiomeSource biomeSource;
    private final IntBinaryOperator surfaceHeight;

    public ChunkGenerator(BiomeSource biomeSource, IntBinaryOperator surfaceHeight) {
        this.biomeSource = biomeSource;
        this.surfaceHeight = surfaceHeight;
    }

    public BiomeSource getBiomeSource() {
        return biomeSource;
    }

    /** The first air above the generated ground. */
    public int getFirstOccupiedHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        return surfaceHeight.applyAsInt(x, z);
    }
}
