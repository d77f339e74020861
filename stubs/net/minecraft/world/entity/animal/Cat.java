// Stand-in for the game's Cat.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class Cat extends Mob {
    public Cat(EntityType<?> type) {
        super(type);
    }
}
