// Stand-in for the game's block tags that the mod asks about.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> LEAVES = new TagKey<>("minecraft:leaves");
    public static final TagKey<Block> FLOWERS = new TagKey<>("minecraft:flowers");
    public static final TagKey<Block> SAPLINGS = new TagKey<>("minecraft:saplings");
    public static final TagKey<Block> DIRT = new TagKey<>("minecraft:dirt");

    private BlockTags() {}
}
