// Stand-in for the game's ItemStack: an item with the pot decorations it carries.
package net.minecraft.world.item;

import net.minecraft.world.level.block.entity.PotDecorations;

public record ItemStack(Item item, PotDecorations potDecorations) {}
