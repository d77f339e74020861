// Stand-in for the game's biome keys that the mod names.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

/**
 * Only three biome keys are declared here, each built from a plain id string; the game's Biomes
 * declares a key for every vanilla biome, built from resource locations.
 */
public final class Biomes {
    public static final ResourceKey<Biome> SWAMP = ResourceKey.create(Registries.BIOME, "minecraft:swamp");
    public static final ResourceKey<Biome> MANGROVE_SWAMP = ResourceKey.create(Registries.BIOME, "minecraft:mangrove_swamp");
    public static final ResourceKey<Biome> DARK_FOREST = ResourceKey.create(Registries.BIOME, "minecraft:dark_forest");

    private Biomes() {}
}
