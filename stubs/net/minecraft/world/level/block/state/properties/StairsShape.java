// Stand-in for the game's stair shapes.
package net.minecraft.world.level.block.state.properties;

public enum StairsShape {
    OUTER_LEFT,
    OUTER_RIGHT
}
