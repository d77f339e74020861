/*
 * Supplies the dark oak wood set through the wood() override and inherits everything else from
 * PlainSwampHutPiece. Both constructors pass the dark oak piece type, so saved pieces reload as
 * this class.
 */
package com.obdeno.mowitchhuts.worldgen;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Blocks;

/**
 * Dark oak hut piece for the dark forest huts.
 */
public class DarkOakSwampHutPiece extends PlainSwampHutPiece {
	private static final HutWood DARK_OAK = new HutWood(Blocks.DARK_OAK_PLANKS, Blocks.DARK_OAK_LOG, Blocks.DARK_OAK_FENCE, Blocks.DARK_OAK_STAIRS, Blocks.DARK_OAK_DOOR);

	public DarkOakSwampHutPiece(int x, int z, Direction orientation) {
		super(ModStructurePieceTypes.DARK_OAK_SWAMP_HUT.get(), x, z, orientation);
	}

	public DarkOakSwampHutPiece(CompoundTag tag) {
		super(ModStructurePieceTypes.DARK_OAK_SWAMP_HUT.get(), tag);
	}

	@Override
	protected HutWood wood() {
		return DARK_OAK;
	}
}
