package com.obdeno.mowitchhuts.worldgen;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/**
 * The two halves of a closed hut door, placed at local (4,2,2) and (4,3,2). The facing is given in
 * local terms, as the roof stairs' are, so placeBlock turns it with the piece: south faces the porch.
 */
final class HutDoors {
	private HutDoors() {}

	static BlockState lowerDoor(Block door) {
		return door(door, DoubleBlockHalf.LOWER);
	}

	static BlockState upperDoor(Block door) {
		return door(door, DoubleBlockHalf.UPPER);
	}

	private static BlockState door(Block door, DoubleBlockHalf half) {
		return door.defaultBlockState().setValue(DoorBlock.FACING, Direction.SOUTH).setValue(DoorBlock.HALF, half);
	}
}
