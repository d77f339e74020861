/*
 * Clears soft natural blocks from a small space in front of a hut's door so the entrance is not
 * blocked. Examples are leaves, plants, vines, roots, snow, soil, sand and gravel. The caller
 * passes hut-local coordinates through a resolver that turns them into world positions.
 * clearEntranceAccess walks a fixed local region and passes each position to clearIfSafe. That
 * method skips positions outside the given box, air, blocks with a block entity and blocks holding
 * fluid, then sets a block to air only when canClear accepts it.
 */
package com.obdeno.mowitchhuts.worldgen;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

final class HutEntranceClearance {
    private HutEntranceClearance() {
    }

    /**
     * The region is local x 2..4, y 2..4, z -1..0, which gives 3 × 3 × 2 = 18 positions; z = -1
     * lies one step beyond the piece's front edge, and positions outside boundingBox are skipped
     * one by one, so only the part inside the current box is cleared.
     */
    static void clearEntranceAccess(WorldGenLevel level, BoundingBox boundingBox, LocalPositionResolver positionResolver) {
        for (int y = 2; y <= 4; y++) {
            for (int z = -1; z <= 0; z++) {
                for (int x = 2; x <= 4; x++) {
                    clearIfSafe(level, boundingBox, positionResolver.worldPos(x, y, z));
                }
            }
        }
    }

    private static void clearIfSafe(WorldGenLevel level, BoundingBox boundingBox, BlockPos pos) {
        // Only positions inside the box handed to postProcess are written, so each generation call
        // touches just its own area.
        if (!boundingBox.isInside(pos)) {
            return;
        }

        BlockState state = level.getBlockState(pos);
        // A waterlogged block such as leaves or mangrove roots has a non-empty fluid state, so it
        // is kept rather than cleared.
        if (state.isAir() || state.hasBlockEntity() || !state.getFluidState().isEmpty()) {
            return;
        }

        if (canClear(state)) {
            // UPDATE_CLIENTS sends the change to clients without neighbour updates, so nearby plants
            // and fluids are not triggered.
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    /**
     * Tag checks come first and identity checks follow; a block passes if any one test matches.
     * The DIRT tag makes soil removable as well, so a bank of earth in front of the door is cut
     * through up to three blocks high.
     */
    private static boolean canClear(BlockState state) {
        Block block = state.getBlock();
        return state.is(BlockTags.LEAVES)
                || state.is(BlockTags.FLOWERS)
                || state.is(BlockTags.SAPLINGS)
                || state.is(BlockTags.DIRT)
                || block == Blocks.VINE
                || block == Blocks.CAVE_VINES
                || block == Blocks.CAVE_VINES_PLANT
                || block == Blocks.WEEPING_VINES
                || block == Blocks.WEEPING_VINES_PLANT
                || block == Blocks.TWISTING_VINES
                || block == Blocks.TWISTING_VINES_PLANT
                || block == Blocks.SHORT_GRASS
                || block == Blocks.TALL_GRASS
                || block == Blocks.FERN
                || block == Blocks.LARGE_FERN
                || block == Blocks.SNOW
                || block == Blocks.BROWN_MUSHROOM
                || block == Blocks.RED_MUSHROOM
                || block == Blocks.DEAD_BUSH
                || block == Blocks.HANGING_ROOTS
                || block == Blocks.MANGROVE_ROOTS
                || block == Blocks.MUDDY_MANGROVE_ROOTS
                || block == Blocks.CRIMSON_ROOTS
                || block == Blocks.WARPED_ROOTS
                || block == Blocks.MUD
                || block == Blocks.MOSS_BLOCK
                || block == Blocks.CLAY
                || block == Blocks.SAND
                || block == Blocks.GRAVEL;
    }

    /**
     * Lets each piece supply its own local-to-world mapping, which includes the piece's facing;
     * JungleSwampHutPiece passes its getWorldPos.
     */
    @FunctionalInterface
    interface LocalPositionResolver {
        BlockPos worldPos(int x, int y, int z);
    }
}
