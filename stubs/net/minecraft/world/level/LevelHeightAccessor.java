// Stand-in for the game's LevelHeightAccessor, handed on to the chunk generator.
package net.minecraft.world.level;

public interface LevelHeightAccessor {}
