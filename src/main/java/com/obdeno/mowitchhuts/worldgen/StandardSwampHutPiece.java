package com.obdeno.mowitchhuts.worldgen;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

/**
 * Spruce hut piece, shared by the swamp and taiga huts. The taiga flag swaps the oak corner logs and
 * fences for spruce ones; it is saved beside the spawn flags.
 */
public class StandardSwampHutPiece extends PlainSwampHutPiece {
	private static final HutWood SWAMP = new HutWood(Blocks.SPRUCE_PLANKS, Blocks.OAK_LOG, Blocks.OAK_FENCE, Blocks.SPRUCE_STAIRS, Blocks.SPRUCE_DOOR);
	private static final HutWood TAIGA = new HutWood(Blocks.SPRUCE_PLANKS, Blocks.SPRUCE_LOG, Blocks.SPRUCE_FENCE, Blocks.SPRUCE_STAIRS, Blocks.SPRUCE_DOOR);

	private final boolean taiga;

	public StandardSwampHutPiece(int x, int z, boolean taiga, Direction orientation) {
		super(ModStructurePieceTypes.STANDARD_SWAMP_HUT.get(), x, z, orientation);
		this.taiga = taiga;
	}

	public StandardSwampHutPiece(CompoundTag tag) {
		super(ModStructurePieceTypes.STANDARD_SWAMP_HUT.get(), tag);
		this.taiga = tag.getBoolean("Taiga");
	}

	@Override
	protected HutWood wood() {
		return this.taiga ? TAIGA : SWAMP;
	}

	@Override
	protected void addAdditionalSaveData(StructurePieceSerializationContext structureContext, CompoundTag tag) {
		super.addAdditionalSaveData(structureContext, tag);
		tag.putBoolean("Taiga", this.taiga);
	}
}
