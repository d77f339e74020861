// Stand-in for the game's decorated pot block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * newBlockEntity ignores pos and state; the game passes both on.
 */
public class DecoratedPotBlock extends Block implements EntityBlock {
    public static final Property<Boolean> CRACKED = new Property<>("cracked");

    public DecoratedPotBlock(String id) {
        super(id);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new DecoratedPotBlockEntity();
    }
}
