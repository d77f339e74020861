// Stand-in for the game's decorated pot block entity: holds its decorations.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Empty sides are null here; the game's are empty Optionals.
 */
public class DecoratedPotBlockEntity extends BlockEntity {
    private PotDecorations decorations = new PotDecorations(null, null, null, null);

    public static ItemStack createDecoratedPotItem(PotDecorations decorations) {
        return new ItemStack(Items.DECORATED_POT, decorations);
    }

    public void setFromItem(ItemStack stack) {
        decorations = stack.potDecorations();
    }

    public PotDecorations getDecorations() {
        return decorations;
    }
}
