// Stand-in for the game's BlockEntity: data kept beside a block.
package net.minecraft.world.level.block.entity;

public abstract class BlockEntity {}
