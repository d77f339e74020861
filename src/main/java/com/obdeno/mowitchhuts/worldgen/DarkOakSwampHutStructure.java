/*
 * Structure for dark forest huts. The codec reads the structure settings plus an optional
 * generation_preset, which falls back to DEFAULT when absent. Placement goes through
 * HutGenerationHelper with that preset and the DARK_FOREST biome group. The helper is handed
 * findGenerationPoint as a supplier. That method places the stub on the worldgen surface heightmap
 * at the chunk centre and adds one DarkOakSwampHutPiece, whose door direction is chosen by
 * SwampHutPlacementHelper.
 */
package com.obdeno.mowitchhuts.worldgen;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public class DarkOakSwampHutStructure extends Structure {
	public static final MapCodec<DarkOakSwampHutStructure> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
			.group(
					settingsCodec(instance),
					GenerationPreset.CODEC.optionalFieldOf("generation_preset", GenerationPreset.DEFAULT).forGetter(DarkOakSwampHutStructure::generationPreset))
			.apply(instance, DarkOakSwampHutStructure::new));

	private final GenerationPreset generationPreset;

	public DarkOakSwampHutStructure(Structure.StructureSettings settings) {
		this(settings, GenerationPreset.DEFAULT);
	}

	public DarkOakSwampHutStructure(Structure.StructureSettings settings, GenerationPreset generationPreset) {
		super(settings);
		this.generationPreset = generationPreset;
	}

	@Override
	public Optional<Structure.GenerationStub> findGenerationPoint(Structure.GenerationContext context) {
		return onTopOfChunkCenter(context, Heightmap.Types.WORLD_SURFACE_WG, (builder) -> {
			generatePieces(builder, context);
		});
	}

	@Override
	public Optional<GenerationStub> findValidGenerationPoint(GenerationContext context) {
		// The supplier defers findGenerationPoint, so it runs only if and when the helper invokes
		// it.
		return HutGenerationHelper.findValidGenerationPoint(context, () -> findGenerationPoint(context), generationPreset, HutBiomeGroup.DARK_FOREST);
	}

	private static void generatePieces(StructurePiecesBuilder builder, Structure.GenerationContext context) {
		// The piece is anchored at the chunk's minimum block corner, so chunk (3, -2) gives x = 48
		// and z = -32.
		int x = context.chunkPos().getMinBlockX();
		int z = context.chunkPos().getMinBlockZ();
		builder.addPiece(new DarkOakSwampHutPiece(x, z, SwampHutPlacementHelper.findBestDoorDirection(context, x, z)));
	}

	@Override
	public StructureType<?> type() {
		return ModStructureTypes.DARK_OAK_SWAMP_HUT.get();
	}

	/**
	 * Used only as the codec's getter when encoding the preset.
	 */
	private GenerationPreset generationPreset() {
		return generationPreset;
	}
}
