/*
 * Builds a stilted plank hut with a porch, a stair roof and corner log posts, then spawns a witch
 * and a cat at most once each. Subclasses supply only the wood through wood(); postProcess reads
 * it on each pass and places everything in local coordinates, which placeBlock and generateBox map
 * through the orientation. postProcess can run once for each chunk the hut crosses, each time
 * clipped to that chunk's box, so the saved ground height and the spawn flags stop later passes
 * from moving the hut or spawning mobs again. The flags go out through addAdditionalSaveData and
 * come back through the tag constructor under the same keys.
 */
package com.obdeno.mowitchhuts.worldgen;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.ScatteredFeaturePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/**
 * The 7x7x9 hut without pot or parrot, shared by the standard, taiga, forest and dark oak pieces;
 * each names its wood. Coordinates in postProcess are local and are mapped through the orientation.
 * The witch and cat flags are saved so that a later pass never spawns them again.
 */
abstract class PlainSwampHutPiece extends ScatteredFeaturePiece {
	/**
	 * Set as soon as the witch's position lies inside a generated box, before the spawn is tried,
	 * so a failed spawn is not retried.
	 */
	private boolean spawnedWitch;
	/**
	 * Set the same way for the cat; it stays true even when CAT.create gives null.
	 */
	private boolean spawnedCat;

	protected PlainSwampHutPiece(StructurePieceType type, int x, int z, Direction orientation) {
		// The box starts at y 64, 7 wide, 7 high and 9 deep, with width and depth swapped for east
		// or west facings; updateAverageGroundHeight later moves it to the ground.
		super(type, x, 64, z, 7, 7, 9, orientation);
	}

	protected PlainSwampHutPiece(StructurePieceType type, CompoundTag tag) {
		super(type, tag);
		// getBoolean gives false for a missing key, so a tag without these flags lets both mobs
		// spawn.
		this.spawnedWitch = tag.getBoolean("Witch");
		this.spawnedCat = tag.getBoolean("Cat");
	}

	/**
	 * Planks, stairs and door of the walls and roof; logs and fences of the corner posts and windows.
	 */
	record HutWood(Block planks, Block log, Block fence, Block stairs, Block door) {}

	protected abstract HutWood wood();

	@Override
	protected void addAdditionalSaveData(StructurePieceSerializationContext structureContext, CompoundTag tag) {
		// The parent writes its own fields, among them the settled height, so it runs first; these
		// keys must match the ones read in the tag constructor.
		super.addAdditionalSaveData(structureContext, tag);
		tag.putBoolean("Witch", this.spawnedWitch);
		tag.putBoolean("Cat", this.spawnedCat);
	}

	@Override
	public void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos origin) {
		// False while none of the hut's columns lies inside this pass's box; the first pass that
		// reaches some of them averages their heights and fixes the hut's y for all later passes.
		if (!this.updateAverageGroundHeight(level, box, 0)) {
			return;
		}

		HutWood wood = this.wood();
		BlockState planks = wood.planks().defaultBlockState();
		BlockState log = wood.log().defaultBlockState();
		BlockState fence = wood.fence().defaultBlockState();
		BlockState stairs = wood.stairs().defaultBlockState();

		// The floor at local y 1 runs from z 1 to 7, so row z 1 is an open porch in front of the
		// front wall at z 2; the next box is the roof deck at y 4.
		this.generateBox(level, box, 1, 1, 1, 5, 1, 7, planks, planks, false);
		this.generateBox(level, box, 1, 4, 2, 5, 4, 7, planks, planks, false);
		this.generateBox(level, box, 2, 1, 0, 4, 1, 0, planks, planks, false);
		this.generateBox(level, box, 2, 2, 2, 3, 3, 2, planks, planks, false);
		this.generateBox(level, box, 1, 2, 3, 1, 3, 6, planks, planks, false);
		this.generateBox(level, box, 5, 2, 3, 5, 3, 6, planks, planks, false);
		this.generateBox(level, box, 2, 2, 7, 4, 3, 7, planks, planks, false);
		// Log posts from y 0 to 3 stand at the four wall corners, where x is 1 or 5 and z is 2 or
		// 7.
		this.generateBox(level, box, 1, 0, 2, 1, 3, 2, log, log, false);
		this.generateBox(level, box, 5, 0, 2, 5, 3, 2, log, log, false);
		this.generateBox(level, box, 1, 0, 7, 1, 3, 7, log, log, false);
		this.generateBox(level, box, 5, 0, 7, 5, 3, 7, log, log, false);
		// Later placements overwrite earlier ones: this fence replaces a front-wall plank to make
		// a window, and the air and mushroom pot below cut into the side walls.
		this.placeBlock(level, fence, 2, 3, 2, box);
		this.placeBlock(level, fence, 3, 3, 7, box);
		this.placeBlock(level, Blocks.AIR.defaultBlockState(), 1, 3, 4, box);
		this.placeBlock(level, Blocks.AIR.defaultBlockState(), 5, 3, 4, box);
		this.placeBlock(level, Blocks.AIR.defaultBlockState(), 5, 3, 5, box);
		this.placeBlock(level, Blocks.POTTED_RED_MUSHROOM.defaultBlockState(), 1, 3, 5, box);
		this.placeBlock(level, Blocks.CRAFTING_TABLE.defaultBlockState(), 3, 2, 6, box);
		this.placeBlock(level, Blocks.CAULDRON.defaultBlockState(), 4, 2, 6, box);
		this.placeBlock(level, fence, 1, 2, 1, box);
		this.placeBlock(level, fence, 5, 2, 1, box);
		// A standing lantern, which takes the place of the air put at 5,3,5 a few lines above.
		this.placeBlock(level,
				Blocks.SOUL_LANTERN.defaultBlockState().setValue(LanternBlock.HANGING, false), 5, 3, 5, box);
		this.placeBlock(level, HutDoors.lowerDoor(wood.door()), 4, 2, 2, box);
		this.placeBlock(level, HutDoors.upperDoor(wood.door()), 4, 3, 2, box);

		// The stair facings are local, so placeBlock turns them with the piece, as it does the
		// door.
		BlockState northRoof = stairs.setValue(StairBlock.FACING, Direction.NORTH);
		BlockState eastRoof = stairs.setValue(StairBlock.FACING, Direction.EAST);
		BlockState westRoof = stairs.setValue(StairBlock.FACING, Direction.WEST);
		BlockState southRoof = stairs.setValue(StairBlock.FACING, Direction.SOUTH);
		this.generateBox(level, box, 0, 4, 1, 6, 4, 1, northRoof, northRoof, false);
		this.generateBox(level, box, 0, 4, 2, 0, 4, 7, eastRoof, eastRoof, false);
		this.generateBox(level, box, 6, 4, 2, 6, 4, 7, westRoof, westRoof, false);
		this.generateBox(level, box, 0, 4, 8, 6, 4, 8, southRoof, southRoof, false);
		// The straight runs above first fill the four roof corners; these lines replace them with
		// outer corner shapes.
		this.placeBlock(level, northRoof.setValue(StairBlock.SHAPE, StairsShape.OUTER_RIGHT), 0, 4, 1, box);
		this.placeBlock(level, northRoof.setValue(StairBlock.SHAPE, StairsShape.OUTER_LEFT), 6, 4, 1, box);
		this.placeBlock(level, southRoof.setValue(StairBlock.SHAPE, StairsShape.OUTER_LEFT), 0, 4, 8, box);
		this.placeBlock(level, southRoof.setValue(StairBlock.SHAPE, StairsShape.OUTER_RIGHT), 6, 4, 8, box);

		// z takes 2 and 7 and x takes 1 and 5, so each of the four corner posts is continued
		// downward from local y -1.
		for (int z = 2; z <= 7; z += 5) {
			for (int x = 1; x <= 5; x += 4) {
				this.fillColumnDown(level, log, x, -1, z, box);
			}
		}

		// Runs after every block is placed and before any mob is spawned.
		HutEntranceClearance.clearEntranceAccess(level, box, this::getWorldPos);

		// Only a pass whose box holds the witch's position spawns her, and the bonus witch is
		// tried only when spawnWitch reports success.
		if (!this.spawnedWitch) {
			BlockPos witchPos = this.getWorldPos(HutEntitySpawns.NORMAL_WITCH_X, HutEntitySpawns.NORMAL_WITCH_Y, HutEntitySpawns.NORMAL_WITCH_Z);
			if (box.isInside(witchPos)) {
				this.spawnedWitch = true;
				if (HutEntitySpawns.spawnWitch(level, box, witchPos)) {
					HutEntitySpawns.maybeSpawnBonusWitch(level, box, this.getWorldPos(HutEntitySpawns.BONUS_WITCH_X, HutEntitySpawns.BONUS_WITCH_Y, HutEntitySpawns.BONUS_WITCH_Z), random);
				}
			}
		}

		spawnCat(level, box);
	}

	private void spawnCat(ServerLevelAccessor level, BoundingBox box) {
		if (this.spawnedCat) {
			return;
		}

		// The cat is placed at the witch's position.
		BlockPos catPos = this.getWorldPos(HutEntitySpawns.NORMAL_WITCH_X, HutEntitySpawns.NORMAL_WITCH_Y, HutEntitySpawns.NORMAL_WITCH_Z);
		if (!box.isInside(catPos)) {
			return;
		}

		this.spawnedCat = true;
		Cat cat = EntityType.CAT.create(level.getLevel());
		if (cat != null) {
			cat.setPersistenceRequired();
			// Adding 0.5 to x and z puts the cat in the centre of the block.
			cat.moveTo(catPos.getX() + 0.5, catPos.getY(), catPos.getZ() + 0.5, 0.0F, 0.0F);
			// finalizeSpawn runs before the cat is added to the level, using the difficulty at the
			// cat's own position.
			cat.finalizeSpawn(level, level.getCurrentDifficultyAt(catPos), MobSpawnType.STRUCTURE, null);
			level.addFreshEntityWithPassengers(cat);
		}
	}
}
