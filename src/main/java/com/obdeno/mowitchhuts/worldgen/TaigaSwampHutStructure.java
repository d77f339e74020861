/*
 * Defines the taiga witch hut, which reuses the standard hut piece rather than a taiga-specific
 * one. Settings and an optional generation preset come from the structure json, with the preset
 * defaulting when absent. A point on the WORLD_SURFACE_WG surface at the chunk centre is proposed,
 * and HutGenerationHelper accepts or rejects it for the taiga biome group. An accepted point
 * yields one StandardSwampHutPiece at the chunk's minimum corner, with its flag set to true.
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
 * Witch hut structure for the taiga biome group, built from the standard
 * hut piece.
 */
public class TaigaSwampHutStructure extends Structure {
    /** Structure config codec read from the datapack structure json. */
    public static final MapCodec<TaigaSwampHutStructure> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
            .group(
                    settingsCodec(instance),
                    GenerationPreset.CODEC
                            .optionalFieldOf(
                                    "generation_preset",
                                    GenerationPreset.DEFAULT)
                            .forGetter(TaigaSwampHutStructure::generationPreset))
            .apply(instance, TaigaSwampHutStructure::new));

    /** Preset passed to the generation helper. */
    private final GenerationPreset generationPreset;

    public TaigaSwampHutStructure(StructureSettings settings) {
        // This uses GenerationPreset.DEFAULT, the same default the codec applies when
        // generation_preset is left out.
        this(settings, GenerationPreset.DEFAULT);
    }

    public TaigaSwampHutStructure(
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
        // The stub's position is the WORLD_SURFACE_WG height at the chunk centre; building the
        // pieces is deferred to the lambda.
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
        // The point is handed over as a supplier, so computing it is left to the helper, which
        // also applies the preset and the taiga biome group.
        return HutGenerationHelper.findValidGenerationPoint(
                context,
                () -> findGenerationPoint(context),
                this.generationPreset,
                HutBiomeGroup.TAIGA);
    }

    /**
     * Builds the runtime piece for this hut type.
     */
    private static void generatePieces(
            StructurePiecesBuilder builder,
            GenerationContext context) {
        // The origin is the chunk's minimum corner rather than its centre; the piece's ground
        // averaging decides the final height.
        int x = context.chunkPos().getMinBlockX();
        int z = context.chunkPos().getMinBlockZ();
        // Each of the four sides is scored for how much the ground in front of the door rises, and
        // ties are broken at random.
        Direction doorDirection =
                SwampHutPlacementHelper.findBestDoorDirection(context, x, z);

        // This is the same piece class the swamp structure uses, but with true where that
        // structure passes false.
        builder.addPiece(
                new StandardSwampHutPiece(
                        x,
                        z,
                        true,
                        doorDirection));
    }

    private GenerationPreset generationPreset() {
        return this.generationPreset;
    }

    @Override
    public StructureType<?> type() {
        // This must name the taiga entry, so that this structure is encoded and decoded with its
        // own codec.
        return ModStructureTypes.TAIGA_SWAMP_HUT.get();
    }
}
