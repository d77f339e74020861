// Stand-in for the game's stair block: only its properties.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.StairsShape;

/**
 * Lacks the game's HALF and WATERLOGGED properties.
 */
public final class StairBlock {
    public static final Property<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final Property<StairsShape> SHAPE = new Property<>("shape");

    private StairBlock() {}
}
