// Stand-in for the game's lantern block: only its property.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public final class LanternBlock {
    public static final Property<Boolean> HANGING = new Property<>("hanging");

    private LanternBlock() {}
}
