/*
 * Spawns persistent witches in a hut during generation. Both spawn methods first clip the position
 * to the piece's bounding box. The bonus spawn adds a config-gated 7.5% roll. The offsets put the
 * normal and bonus witch one block apart on x.
 */
package com.obdeno.mowitchhuts.worldgen;

import com.obdeno.mowitchhuts.MoWitchHutsConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

final class HutEntitySpawns {
	static final int NORMAL_WITCH_X = 2;
	static final int NORMAL_WITCH_Y = 2;
	static final int NORMAL_WITCH_Z = 5;

	static final int BONUS_WITCH_X = 3;
	static final int BONUS_WITCH_Y = 2;
	static final int BONUS_WITCH_Z = 5;

	private static final float BONUS_WITCH_CHANCE = 0.075f;

	private HutEntitySpawns() {}

	static boolean spawnWitch(ServerLevelAccessor level, BoundingBox box, BlockPos witchPos) {
		// The witch spawns only if its position lies inside the box being generated in this pass.
		// Otherwise the method returns false without spawning.
		if (!box.isInside(witchPos)) {
			return false;
		}

		Witch witch = EntityType.WITCH.create(level.getLevel());
		if (witch == null) {
			return false;
		}

		// Persistence stops the witch from despawning. The +0.5 offsets centre it in the block.
		witch.setPersistenceRequired();
		witch.moveTo(witchPos.getX() + 0.5, witchPos.getY(), witchPos.getZ() + 0.5, 0.0f, 0.0f);
		witch.finalizeSpawn(level, level.getCurrentDifficultyAt(witchPos), MobSpawnType.STRUCTURE, null);
		level.addFreshEntityWithPassengers(witch);
		return true;
	}

	static void maybeSpawnBonusWitch(ServerLevelAccessor level, BoundingBox box, BlockPos witchPos, RandomSource random) {
		// The config is checked first, and && means no random value is drawn when the bonus is
		// disabled.
		if (MoWitchHutsConfig.SERVER.bonusSecondWitch.get() && random.nextFloat() < BONUS_WITCH_CHANCE) {
			spawnWitch(level, box, witchPos);
		}
	}
}
