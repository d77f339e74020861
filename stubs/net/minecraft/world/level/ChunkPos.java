// Stand-in for the game's ChunkPos: a 16 by 16 column of blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public record ChunkPos(int x, int z) {
    public int getMinBlockX() {
        return x << 4;
    }

    public int getMinBlockZ() {
        return z << 4;
    }

    public BlockPos getMiddleBlockPosition(int y) {
        return new BlockPos(getMinBlockX() + 7, y, getMinBlockZ() + 7);
    }
}
