// Stand-in for the game's Block: its id and the tags it is in.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    /** The setBlock flag that sends a change to clients. */
    public static final int UPDATE_CLIENTS = 2;

    private final String id;
    private final Set<TagKey<Block>> tags;

    @SafeVarargs
    public Block(String id, TagKey<Block>... tags) {
        this.id = id;
        this.tags = Set.of(tags);
    }

    public BlockState defaultBlockState() {
        return new BlockState(this, Map.of());
    }

    public boolean isIn(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    @Override
    public String toString() {
        return id;
    }
}
