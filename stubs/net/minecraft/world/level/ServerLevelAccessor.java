// Stand-in for the game's ServerLevelAccessor: adds mobs to the server level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;

public interface ServerLevelAccessor {
    ServerLevel getLevel();

    float getCurrentDifficultyAt(BlockPos pos);

    void addFreshEntityWithPassengers(Mob mob);
}
