// Stand-in for the game's Parrot.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class Parrot extends Mob {
    public Parrot(EntityType<?> type) {
        super(type);
    }
}
