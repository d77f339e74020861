// Stand-in for the game's registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/**
 * Three keys only, as plain strings rather than the game's ResourceLocation.
 */
public final class Registries {
    public static final ResourceKey<Registry<StructureType<?>>> STRUCTURE_TYPE = ResourceKey.createRegistryKey("minecraft:worldgen/structure_type");
    public static final ResourceKey<Registry<StructurePieceType>> STRUCTURE_PIECE = ResourceKey.createRegistryKey("minecraft:worldgen/structure_piece");
    public static final ResourceKey<Registry<Biome>> BIOME = ResourceKey.createRegistryKey("minecraft:worldgen/biome");

    private Registries() {}
}
