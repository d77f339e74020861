/*
 * Defines the savanna witch hut. Its settings and an optional generation preset are decoded from
 * the datapack json, and a surface spot is picked at the chunk centre. The final go-ahead is left
 * to HutGenerationHelper with the savanna biome group. When the spot is accepted, one
 * SavannaSwampHutPiece is built at the chunk's minimum corner, with its door facing the side that
 * scores best against the surrounding terrain.
 */
package com.obdeno.mowitchhuts.worldgen;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.Direction;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

/**
 * Witch hut structure for the savanna biome group.
 */
public class SavannaSwampHutStructure extends Structure {
    /** Structure config codec read from the datapack structure json. */
    public static final MapCodec<SavannaSwampHutStructure> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
            .group(
                    settingsCodec(instance),
                    GenerationPreset.CODEC
                            .optionalFieldOf(
                                    "generation_preset",
                                    GenerationPreset.DEFAULT)
                            .forGetter(SavannaSwampHutStructure::generationPreset))
            .apply(instance, SavannaSwampHutStructure::new));

    /** Preset passed to the generation helper. */
    private final GenerationPreset generationPreset;

    public SavannaSwampHutStructure(StructureSettings settings) {
        // This falls back to GenerationPreset.DEFAULT, the same value the codec uses when
        // generation_preset is missing from the json.
        this(settings, GenerationPreset.DEFAULT);
    }

    public SavannaSwampHutStructure(
            StructureSettings settings,
            GenerationPreset generationPreset) {
        super(settings);
        this.generationPreset = generationPreset;
    }

    /**
     * Places the hut on the surface at the chunk centre.
     */
    @Override
    public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        // onTopOfChunkCenter reads the WORLD_SURFACE_WG height at the chunk centre and defers
        // building the pieces to this lambda.
        return onTopOfChunkCenter(
                context,
                Heightmap.Types.WORLD_SURFACE_WG,
                builder -> generatePieces(builder, context));
    }

    /**
     * Checks the preset and biome group before accepting a generation point.
     */
    @Override
    public Optional<GenerationStub> findValidGenerationPoint(GenerationContext context) {
        // The base point is passed as a supplier, which leaves it to the helper whether and when
        // to compute it alongside its preset and biome checks.
        return HutGenerationHelper.findValidGenerationPoint(
                context,
                () -> findGenerationPoint(context),
                this.generationPreset,
                HutBiomeGroup.SAVANNA);
    }

    /**
     * Builds the runtime piece for this hut type.
     */
    private static void generatePieces(
            StructurePiecesBuilder builder,
            GenerationContext context) {
        // The piece origin is the chunk's minimum corner, not the centre used for the height; the
        // piece's own ground averaging later sets its y.
        int x = context.chunkPos().getMinBlockX();
        int z = context.chunkPos().getMinBlockZ();
        // The door side is scored against the surface around the footprint starting at this same
        // corner.
        Direction doorDirection =
                SwampHutPlacementHelper.findBestDoorDirection(context, x, z);

        builder.addPiece(
                new SavannaSwampHutPiece(
                        x,
                        z,
                        doorDirection));
    }

    private GenerationPreset generationPreset() {
        return this.generationPreset;
    }

    @Override
    public StructureType<?> type() {
        // This must return the type registered for this class, since the codec is looked up
        // through it.
        return ModStructureTypes.SAVANNA_SWAMP_HUT.get();
    }
}
