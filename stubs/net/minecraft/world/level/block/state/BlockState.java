// Stand-in for the game's BlockState: a block with property values.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public record BlockState(Block getBlock, Map<Property<?>, Object> getValues) {
    /**
     * Takes any property; the game throws for unknown ones.
     */
    public <T, V extends T> BlockState setValue(Property<T> property, V value) {
        Map<Property<?>, Object> values = new LinkedHashMap<>(getValues);
        values.put(property, value);
        return new BlockState(getBlock, values);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        // Null if absent; the game throws.
        return (T) getValues.get(property);
    }

    public boolean is(TagKey<Block> tag) {
        return getBlock.isIn(tag);
    }

    public boolean isAir() {
        // The game counts cave and void air too.
        return getBlock == Blocks.AIR;
    }

    public boolean hasBlockEntity() {
        return getBlock instanceof EntityBlock;
    }

    public FluidState getFluidState() {
        return new FluidState(getBlock != Blocks.WATER && !Boolean.TRUE.equals(getValues.get(BlockStateProperties.WATERLOGGED)));
    }

    @Override
    public String toString() {
        return getBlock + (getValues.isEmpty() ? "" : getValues.toString());
    }
}
