// Stand-in for the game's item constants that the mod names.
package net.minecraft.world.item;

public final class Items {
    public static final Item DECORATED_POT = new Item("minecraft:decorated_pot");
    public static final Item SKULL_POTTERY_SHERD = new Item("minecraft:skull_pottery_sherd");
    public static final Item BREWER_POTTERY_SHERD = new Item("minecraft:brewer_pottery_sherd");
    public static final Item DANGER_POTTERY_SHERD = new Item("minecraft:danger_pottery_sherd");

    private Items() {}
}
