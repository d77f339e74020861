// Stand-in for the game's block constants that the mod and its host name.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;

/**
 * Every block here but the decorated pot is a plain Block, so its default state holds no property
 * values; in the game stairs, doors, fences, lanterns and water have their own classes whose
 * default states set each property.
 */
public final class Blocks {
    public static final Block AIR = new Block("minecraft:air");
    public static final Block WATER = new Block("minecraft:water");
    public static final Block CLAY = new Block("minecraft:clay");
    public static final Block SAND = new Block("minecraft:sand");
    public static final Block GRAVEL = new Block("minecraft:gravel");
    public static final Block VINE = new Block("minecraft:vine");
    public static final Block CAVE_VINES = new Block("minecraft:cave_vines");
    public static final Block CAVE_VINES_PLANT = new Block("minecraft:cave_vines_plant");
    public static final Block WEEPING_VINES = new Block("minecraft:weeping_vines");
    public static final Block WEEPING_VINES_PLANT = new Block("minecraft:weeping_vines_plant");
    public static final Block TWISTING_VINES = new Block("minecraft:twisting_vines");
    public static final Block TWISTING_VINES_PLANT = new Block("minecraft:twisting_vines_plant");
    public static final Block SHORT_GRASS = new Block("minecraft:short_grass");
    public static final Block TALL_GRASS = new Block("minecraft:tall_grass");
    public static final Block FERN = new Block("minecraft:fern");
    public static final Block LARGE_FERN = new Block("minecraft:large_fern");
    public static final Block SNOW = new Block("minecraft:snow");
    public static final Block BROWN_MUSHROOM = new Block("minecraft:brown_mushroom");
    public static final Block RED_MUSHROOM = new Block("minecraft:red_mushroom");
    public static final Block DEAD_BUSH = new Block("minecraft:dead_bush");
    public static final Block HANGING_ROOTS = new Block("minecraft:hanging_roots");
    public static final Block MANGROVE_ROOTS = new Block("minecraft:mangrove_roots");
    public static final Block CRIMSON_ROOTS = new Block("minecraft:crimson_roots");
    public static final Block WARPED_ROOTS = new Block("minecraft:warped_roots");
    public static final Block POTTED_RED_MUSHROOM = new Block("minecraft:potted_red_mushroom");
    public static final Block CRAFTING_TABLE = new Block("minecraft:crafting_table");
    public static final Block CAULDRON = new Block("minecraft:cauldron");
    public static final Block SOUL_LANTERN = new Block("minecraft:soul_lantern");
    public static final Block OAK_PLANKS = new Block("minecraft:oak_planks");
    public static final Block OAK_LOG = new Block("minecraft:oak_log");
    public static final Block OAK_FENCE = new Block("minecraft:oak_fence");
    public static final Block OAK_STAIRS = new Block("minecraft:oak_stairs");
    public static final Block OAK_DOOR = new Block("minecraft:oak_door");
    public static final Block SPRUCE_PLANKS = new Block("minecraft:spruce_planks");
    public static final Block SPRUCE_LOG = new Block("minecraft:spruce_log");
    public static final Block SPRUCE_FENCE = new Block("minecraft:spruce_fence");
    public static final Block SPRUCE_STAIRS = new Block("minecraft:spruce_stairs");
    public static final Block SPRUCE_DOOR = new Block("minecraft:spruce_door");
    public static final Block JUNGLE_PLANKS = new Block("minecraft:jungle_planks");
    public static final Block JUNGLE_LOG = new Block("minecraft:jungle_log");
    public static final Block JUNGLE_FENCE = new Block("minecraft:jungle_fence");
    public static final Block JUNGLE_STAIRS = new Block("minecraft:jungle_stairs");
    public static final Block JUNGLE_DOOR = new Block("minecraft:jungle_door");
    public static final Block ACACIA_PLANKS = new Block("minecraft:acacia_planks");
    public static final Block ACACIA_LOG = new Block("minecraft:acacia_log");
    public static final Block ACACIA_FENCE = new Block("minecraft:acacia_fence");
    public static final Block ACACIA_STAIRS = new Block("minecraft:acacia_stairs");
    public static final Block ACACIA_DOOR = new Block("minecraft:acacia_door");
    public static final Block DARK_OAK_PLANKS = new Block("minecraft:dark_oak_planks");
    public static final Block DARK_OAK_LOG = new Block("minecraft:dark_oak_log");
    public static final Block DARK_OAK_FENCE = new Block("minecraft:dark_oak_fence");
    public static final Block DARK_OAK_STAIRS = new Block("minecraft:dark_oak_stairs");
    public static final Block DARK_OAK_DOOR = new Block("minecraft:dark_oak_door");
    /**
     * Tags are fixed here at construction and only dirt, leaves, flowers and saplings are given;
     * the game loads tags from data and also tags logs, planks, fences, stairs and doors.
     */
    public static final Block GRASS_BLOCK = new Block("minecraft:grass_block", BlockTags.DIRT);
    public static final Block DIRT = new Block("minecraft:dirt", BlockTags.DIRT);
    public static final Block MUD = new Block("minecraft:mud", BlockTags.DIRT);
    public static final Block MOSS_BLOCK = new Block("minecraft:moss_block", BlockTags.DIRT);
    public static final Block MUDDY_MANGROVE_ROOTS = new Block("minecraft:muddy_mangrove_roots", BlockTags.DIRT);
    public static final Block OAK_LEAVES = new Block("minecraft:oak_leaves", BlockTags.LEAVES);
    public static final Block POPPY = new Block("minecraft:poppy", BlockTags.FLOWERS);
    public static final Block OAK_SAPLING = new Block("minecraft:oak_sapling", BlockTags.SAPLINGS);
    public static final Block DECORATED_POT = new DecoratedPotBlock("minecraft:decorated_pot");

    private Blocks() {}
}
