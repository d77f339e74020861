// Stand-in for the game's BlockPos: a block's x, y and z.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
    public BlockPos below() {
        return new BlockPos(getX, getY - 1, getZ);
    }

    @Override
    public String toString() {
        return getX + " " + getY + " " + getZ;
    }
}
