// Stand-in for the game's Witch.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class Witch extends Mob {
    public Witch(EntityType<?> type) {
        super(type);
    }
}
