// Stand-in for the game's PotDecorations: the sherd on each side of a decorated pot.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.item.Item;

public record PotDecorations(Item back, Item left, Item right, Item front) {}
