/*
 * Defines the jungle hut structure type. Its codec reads the standard structure settings plus an
 * optional generation preset. findValidGenerationPoint runs the shared preset and biome checks for
 * the JUNGLE group before falling through to findGenerationPoint. That method places the start on
 * the surface at the chunk centre. It adds one JungleSwampHutPiece at the chunk's minimum corner,
 * with its door direction chosen by SwampHutPlacementHelper.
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

public class JungleSwampHutStructure extends Structure {
    /**
     * When generation_preset is absent from the data, DEFAULT is used, matching the one-argument
     * constructor.
     */
    public static final MapCodec<JungleSwampHutStructure> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            settingsCodec(instance),
            GenerationPreset.CODEC.optionalFieldOf("generation_preset", GenerationPreset.DEFAULT).forGetter(JungleSwampHutStructure::generationPreset)
    ).apply(instance, JungleSwampHutStructure::new));

    private final GenerationPreset generationPreset;

    public JungleSwampHutStructure(StructureSettings settings) {
        this(settings, GenerationPreset.DEFAULT);
    }

    public JungleSwampHutStructure(StructureSettings settings, GenerationPreset generationPreset) {
        super(settings);
        this.generationPreset = generationPreset;
    }

    @Override
    public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        return onTopOfChunkCenter(context, Heightmap.Types.WORLD_SURFACE_WG, builder -> generatePieces(builder, context));
    }

    @Override
    public Optional<GenerationStub> findValidGenerationPoint(GenerationContext context) {
        return HutGenerationHelper.findValidGenerationPoint(context, () -> findGenerationPoint(context), generationPreset, HutBiomeGroup.JUNGLE);
    }

    /**
     * The piece is anchored at the chunk's minimum x and z, for example chunk 3 gives minX 48.
     */
    private static void generatePieces(StructurePiecesBuilder builder, GenerationContext context) {
        int minX = context.chunkPos().getMinBlockX();
        int minZ = context.chunkPos().getMinBlockZ();
        Direction facing = SwampHutPlacementHelper.findBestDoorDirection(context, minX, minZ);
        builder.addPiece(new JungleSwampHutPiece(minX, minZ, facing));
    }

    private GenerationPreset generationPreset() {
        return this.generationPreset;
    }

    @Override
    public StructureType<?> type() {
        return ModStructureTypes.JUNGLE_SWAMP_HUT.get();
    }
}
