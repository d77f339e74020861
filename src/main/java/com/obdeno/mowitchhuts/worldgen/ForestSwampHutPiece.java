/*
 * Builds the forest witch hut from the shared hut layout and gives it oak for every wood part
 * through wood(). Both constructors tie the piece to the forest hut piece type, and the one that
 * takes a tag restores the saved spawn flags.
 */
package com.obdeno.mowitchhuts.worldgen;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Blocks;

/**
 * Oak hut piece for the forest huts.
 */
public class ForestSwampHutPiece extends PlainSwampHutPiece {
	/**
	 * Unlike the swamp wood, where spruce walls stand on oak posts, every part here is oak, so the
	 * walls, posts, fences, roof and door all match.
	 */
	private static final HutWood OAK = new HutWood(Blocks.OAK_PLANKS, Blocks.OAK_LOG, Blocks.OAK_FENCE, Blocks.OAK_STAIRS, Blocks.OAK_DOOR);

	public ForestSwampHutPiece(int x, int z, Direction orientation) {
		super(ModStructurePieceTypes.FOREST_SWAMP_HUT.get(), x, z, orientation);
	}

	public ForestSwampHutPiece(CompoundTag tag) {
		super(ModStructurePieceTypes.FOREST_SWAMP_HUT.get(), tag);
	}

	@Override
	protected HutWood wood() {
		return OAK;
	}
}
