// Stand-in for the game's StructureManager, which the mod's pieces are handed but never use.
package net.minecraft.world.level;

public final class StructureManager {
    private StructureManager() {}
}
