/*
 * Structure for forest huts, mirroring the dark oak variant but with the FOREST biome group and a
 * ForestSwampHutPiece. generation_preset is optional in data and defaults to DEFAULT.
 * HutGenerationHelper receives the preset and a supplier for findGenerationPoint. That method puts
 * the stub on the worldgen surface heightmap at the chunk centre and builds a single piece, facing
 * the door direction that SwampHutPlacementHelper picks.
 */
package com.obdeno.mowitchhuts.worldgen;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public class ForestSwampHutStructure extends Structure {
	public static final MapCodec<ForestSwampHutStructure> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
			.group(
					settingsCodec(instance),
					GenerationPreset.CODEC.optionalFieldOf("generation_preset", GenerationPreset.DEFAULT).forGetter(ForestSwampHutStructure::generationPreset))
			.apply(instance, ForestSwampHutStructure::new));

	private final GenerationPreset generationPreset;

	public ForestSwampHutStructure(Structure.StructureSettings settings) {
		this(settings, GenerationPreset.DEFAULT);
	}

	public ForestSwampHutStructure(Structure.StructureSettings settings, GenerationPreset generationPreset) {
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
		// The lambda defers the heightmap lookup and piece building until the helper calls it.
		return HutGenerationHelper.findValidGenerationPoint(context, () -> findGenerationPoint(context), generationPreset, HutBiomeGroup.FOREST);
	}

	private static void generatePieces(StructurePiecesBuilder builder, Structure.GenerationContext context) {
		// The anchor is the chunk's minimum corner: chunk (-1, 0) gives x = -16 and z = 0.
		int x = context.chunkPos().getMinBlockX();
		int z = context.chunkPos().getMinBlockZ();
		builder.addPiece(new ForestSwampHutPiece(x, z, SwampHutPlacementHelper.findBestDoorDirection(context, x, z)));
	}

	@Override
	public StructureType<?> type() {
		return ModStructureTypes.FOREST_SWAMP_HUT.get();
	}

	/**
	 * Private getter that exists for the codec's forGetter.
	 */
	private GenerationPreset generationPreset() {
		return generationPreset;
	}
}
