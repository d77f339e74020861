/*
 * Applies four sherd faces to a decorated pot that is already placed. If the block entity at the
 * position is absent or is not a decorated pot, the pattern match fails and nothing happens.
 */
package com.obdeno.mowitchhuts.worldgen;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.entity.PotDecorations;

final class HutDecorations {
	private HutDecorations() {}

	static void decoratePot(WorldGenLevel level, BlockPos pos, Item back, Item left, Item right, Item front) {
		if (level.getBlockEntity(pos) instanceof DecoratedPotBlockEntity pot) {
			pot.setFromItem(DecoratedPotBlockEntity.createDecoratedPotItem(new PotDecorations(back, left, right, front)));
		}
	}
}
