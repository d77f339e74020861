// Stand-in for the game's EntityType: creates its mob.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.monster.Witch;

/**
 * create ignores its level, which the game passes to the new entity's constructor.
 */
public final class EntityType<T extends Mob> {
    public static final EntityType<Witch> WITCH = new EntityType<>("minecraft:witch", Witch::new);
    public static final EntityType<Cat> CAT = new EntityType<>("minecraft:cat", Cat::new);
    public static final EntityType<Parrot> PARROT = new EntityType<>("minecraft:parrot", Parrot::new);

    private final String id;
    private final Function<EntityType<T>, T> factory;

    private EntityType(String id, Function<EntityType<T>, T> factory) {
        this.id = id;
        this.factory = factory;
    }

    public T create(ServerLevel level) {
        return factory.apply(this);
    }

    @Override
    public String toString() {
        return id;
    }
}
