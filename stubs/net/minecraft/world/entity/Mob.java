// Stand-in for the game's Mob: its type, position, persistence and spawn type.
package net.minecraft.world.entity;

import net.minecraft.world.level.ServerLevelAccessor;

/**
 * moveTo drops both rotation angles here, which the game sets on the mob.
 */
public class Mob {
    public final EntityType<?> type;
    public double x;
    public double y;
    public double z;
    public boolean persistent;
    public MobSpawnType spawnType;

    public Mob(EntityType<?> type) {
        this.type = type;
    }

    public void setPersistenceRequired() {
        persistent = true;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Object finalizeSpawn(ServerLevelAccessor level, float difficulty, MobSpawnType spawnType, Object spawnData) {
        this.spawnType = spawnType;
        return spawnData;
    }

    @Override
    public String toString() {
        return type + " at " + x + " " + y + " " + z + (persistent ? " persistent" : "") + " " + spawnType;
    }
}
