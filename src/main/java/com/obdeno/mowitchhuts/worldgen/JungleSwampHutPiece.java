/*
 * Builds a jungle-wood witch hut on stilts as one 7 × 7 × 9 structure piece. postProcess first
 * fixes the piece's height from the ground, then places the floor, walls, roof and corner logs.
 * After that it places the furnishings, clears the entrance space and spawns a witch, a cat and a
 * parrot. Each spawn is guarded by a flag that is saved to and loaded from NBT, so later
 * generation calls or a reload do not spawn the mob again.
 */
package com.obdeno.mowitchhuts.worldgen;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DecoratedPotBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.ScatteredFeaturePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

public class JungleSwampHutPiece extends ScatteredFeaturePiece {
    /**
     * Each flag is set before its spawn is tried, so a mob whose creation fails is still counted
     * as done and is not retried.
     */
    private boolean spawnedWitch;
    private boolean spawnedCat;
    private boolean spawnedParrot;

    /**
     * The piece is 7 wide, 7 high and 9 deep. The starting height of 64 is replaced with the
     * measured ground height by updateAverageGroundHeight in postProcess.
     */
    public JungleSwampHutPiece(int minX, int minZ, Direction facing) {
        super(ModStructurePieceTypes.JUNGLE_SWAMP_HUT.get(), minX, 64, minZ, 7, 7, 9, facing);
    }

    /**
     * Loads a saved piece; CompoundTag.getBoolean reads a missing key as false.
     */
    public JungleSwampHutPiece(CompoundTag tag) {
        super(ModStructurePieceTypes.JUNGLE_SWAMP_HUT.get(), tag);
        this.spawnedWitch = tag.getBoolean("Witch");
        this.spawnedCat = tag.getBoolean("Cat");
        this.spawnedParrot = tag.getBoolean("Parrot");
    }

    /**
     * The keys written here must match the ones read in the loading constructor, or spawn flags
     * would be lost on reload.
     */
    @Override
    protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        super.addAdditionalSaveData(context, tag);
        tag.putBoolean("Witch", this.spawnedWitch);
        tag.putBoolean("Cat", this.spawnedCat);
        tag.putBoolean("Parrot", this.spawnedParrot);
    }

    @Override
    public void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator chunkGenerator, RandomSource random, BoundingBox boundingBox, ChunkPos chunkPos, BlockPos pivot) {
        // With an offset of 0, the local floor level y = 0 sits at the averaged ground height.
        // When the call returns false, nothing is placed during this pass.
        if (!this.updateAverageGroundHeight(level, boundingBox, 0)) {
            return;
        }

        // All coordinates are local and are rotated by the facing. The floor lies at y 1 over x
        // 1..5, z 1..7; the porch is at z 0 and the room's front wall is at z 2.
        this.generateBox(level, boundingBox, 1, 1, 1, 5, 1, 7, Blocks.JUNGLE_PLANKS.defaultBlockState(), Blocks.JUNGLE_PLANKS.defaultBlockState(), false);
        this.generateBox(level, boundingBox, 1, 4, 2, 5, 4, 7, Blocks.JUNGLE_PLANKS.defaultBlockState(), Blocks.JUNGLE_PLANKS.defaultBlockState(), false);
        this.generateBox(level, boundingBox, 2, 1, 0, 4, 1, 0, Blocks.JUNGLE_PLANKS.defaultBlockState(), Blocks.JUNGLE_PLANKS.defaultBlockState(), false);
        this.generateBox(level, boundingBox, 2, 2, 2, 3, 3, 2, Blocks.JUNGLE_PLANKS.defaultBlockState(), Blocks.JUNGLE_PLANKS.defaultBlockState(), false);
        this.generateBox(level, boundingBox, 1, 2, 3, 1, 3, 6, Blocks.JUNGLE_PLANKS.defaultBlockState(), Blocks.JUNGLE_PLANKS.defaultBlockState(), false);
        this.generateBox(level, boundingBox, 5, 2, 3, 5, 3, 6, Blocks.JUNGLE_PLANKS.defaultBlockState(), Blocks.JUNGLE_PLANKS.defaultBlockState(), false);
        this.generateBox(level, boundingBox, 2, 2, 7, 4, 3, 7, Blocks.JUNGLE_PLANKS.defaultBlockState(), Blocks.JUNGLE_PLANKS.defaultBlockState(), false);
        // The four corner logs run from y 0 to y 3 and carry the floor and the roof.
        this.generateBox(level, boundingBox, 1, 0, 2, 1, 3, 2, Blocks.JUNGLE_LOG.defaultBlockState(), Blocks.JUNGLE_LOG.defaultBlockState(), false);
        this.generateBox(level, boundingBox, 5, 0, 2, 5, 3, 2, Blocks.JUNGLE_LOG.defaultBlockState(), Blocks.JUNGLE_LOG.defaultBlockState(), false);
        this.generateBox(level, boundingBox, 1, 0, 7, 1, 3, 7, Blocks.JUNGLE_LOG.defaultBlockState(), Blocks.JUNGLE_LOG.defaultBlockState(), false);
        this.generateBox(level, boundingBox, 5, 0, 7, 5, 3, 7, Blocks.JUNGLE_LOG.defaultBlockState(), Blocks.JUNGLE_LOG.defaultBlockState(), false);
        this.placeBlock(level, Blocks.JUNGLE_FENCE.defaultBlockState(), 2, 3, 2, boundingBox);
        this.placeBlock(level, Blocks.JUNGLE_FENCE.defaultBlockState(), 3, 3, 7, boundingBox);
        // These air blocks open window gaps in the side walls.
        this.placeBlock(level, Blocks.AIR.defaultBlockState(), 1, 3, 4, boundingBox);
        this.placeBlock(level, Blocks.AIR.defaultBlockState(), 5, 3, 4, boundingBox);
        this.placeBlock(level, Blocks.AIR.defaultBlockState(), 5, 3, 5, boundingBox);
        this.placeBlock(level, Blocks.POTTED_RED_MUSHROOM.defaultBlockState(), 1, 3, 5, boundingBox);
        this.placeBlock(level, Blocks.CRAFTING_TABLE.defaultBlockState(), 3, 2, 6, boundingBox);
        this.placeBlock(level, Blocks.CAULDRON.defaultBlockState(), 4, 2, 6, boundingBox);
        this.placeBlock(level, Blocks.JUNGLE_FENCE.defaultBlockState(), 1, 2, 1, boundingBox);
        this.placeBlock(level, Blocks.JUNGLE_FENCE.defaultBlockState(), 5, 2, 1, boundingBox);
        this.placeBlock(level, Blocks.SOUL_LANTERN.defaultBlockState().setValue(LanternBlock.HANGING, false), 5, 3, 5, boundingBox);
        // The door stands in the front wall at x 4, z 2. The entrance clearance works on y 2..4
        // directly in front of it, leaving the porch floor at y 1 untouched.
        this.placeBlock(level, HutDoors.lowerDoor(Blocks.JUNGLE_DOOR), 4, 2, 2, boundingBox);
        this.placeBlock(level, HutDoors.upperDoor(Blocks.JUNGLE_DOOR), 4, 3, 2, boundingBox);
        this.placeBlock(
                level,
                Blocks.DECORATED_POT.defaultBlockState()
                        .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.SOUTH)
                        .setValue(DecoratedPotBlock.CRACKED, false),
                2,
                2,
                3,
                boundingBox
        );
        // The pot block is placed first so that a decorated pot stands at this position when its
        // four sherds are set.
        HutDecorations.decoratePot(
                level,
                this.getWorldPos(2, 2, 3),
                Items.SKULL_POTTERY_SHERD,
                Items.BREWER_POTTERY_SHERD,
                Items.DANGER_POTTERY_SHERD,
                Items.SKULL_POTTERY_SHERD
        );

        BlockState north = Blocks.JUNGLE_STAIRS.defaultBlockState().setValue(StairBlock.FACING, Direction.NORTH);
        BlockState east = Blocks.JUNGLE_STAIRS.defaultBlockState().setValue(StairBlock.FACING, Direction.EAST);
        BlockState west = Blocks.JUNGLE_STAIRS.defaultBlockState().setValue(StairBlock.FACING, Direction.WEST);
        BlockState south = Blocks.JUNGLE_STAIRS.defaultBlockState().setValue(StairBlock.FACING, Direction.SOUTH);
        // Each roof edge is a row of stairs facing outward; the four corner stairs are then
        // replaced with outer shapes so the corners join.
        this.generateBox(level, boundingBox, 0, 4, 1, 6, 4, 1, north, north, false);
        this.generateBox(level, boundingBox, 0, 4, 2, 0, 4, 7, east, east, false);
        this.generateBox(level, boundingBox, 6, 4, 2, 6, 4, 7, west, west, false);
        this.generateBox(level, boundingBox, 0, 4, 8, 6, 4, 8, south, south, false);
        this.placeBlock(level, north.setValue(StairBlock.SHAPE, StairsShape.OUTER_RIGHT), 0, 4, 1, boundingBox);
        this.placeBlock(level, north.setValue(StairBlock.SHAPE, StairsShape.OUTER_LEFT), 6, 4, 1, boundingBox);
        this.placeBlock(level, south.setValue(StairBlock.SHAPE, StairsShape.OUTER_LEFT), 0, 4, 8, boundingBox);
        this.placeBlock(level, south.setValue(StairBlock.SHAPE, StairsShape.OUTER_RIGHT), 6, 4, 8, boundingBox);

        // The loops step 2→7 for z and 1→5 for x, which hits the four corners (1,2), (5,2), (1,7)
        // and (5,7) and extends each log down from y -1 to the ground as a stilt.
        for (int logZ = 2; logZ <= 7; logZ += 5) {
            for (int logX = 1; logX <= 5; logX += 4) {
                this.fillColumnDown(level, Blocks.JUNGLE_LOG.defaultBlockState(), logX, -1, logZ, boundingBox);
            }
        }

        // Runs after the hut is built and only removes soft natural blocks, so the hut's own
        // planks and logs are never affected.
        HutEntranceClearance.clearEntranceAccess(level, boundingBox, (x, y, z) -> this.getWorldPos(x, y, z));

        if (!this.spawnedWitch) {
            // Spawning is done only in the pass whose box holds the spawn point; other passes
            // leave the flag false so a later pass can spawn the witch.
            BlockPos witchPos = this.getWorldPos(HutEntitySpawns.NORMAL_WITCH_X, HutEntitySpawns.NORMAL_WITCH_Y, HutEntitySpawns.NORMAL_WITCH_Z);
            if (boundingBox.isInside(witchPos)) {
                this.spawnedWitch = true;
                // The bonus witch is tried only when the first witch was actually spawned.
                if (HutEntitySpawns.spawnWitch(level, boundingBox, witchPos)) {
                    HutEntitySpawns.maybeSpawnBonusWitch(level, boundingBox, this.getWorldPos(HutEntitySpawns.BONUS_WITCH_X, HutEntitySpawns.BONUS_WITCH_Y, HutEntitySpawns.BONUS_WITCH_Z), random);
                }
            }
        }

        this.spawnCat(level, boundingBox);
        this.spawnParrot(level, boundingBox);
    }

    private void spawnCat(ServerLevelAccessor level, BoundingBox boundingBox) {
        if (this.spawnedCat) {
            return;
        }

        // The cat spawns at the witch's position.
        BlockPos catPos = this.getWorldPos(HutEntitySpawns.NORMAL_WITCH_X, HutEntitySpawns.NORMAL_WITCH_Y, HutEntitySpawns.NORMAL_WITCH_Z);
        if (!boundingBox.isInside(catPos)) {
            return;
        }

        this.spawnedCat = true;
        Cat cat = EntityType.CAT.create(level.getLevel());
        if (cat != null) {
            cat.setPersistenceRequired();
            // The +0.5 offsets put the mob at the centre of its block.
            cat.moveTo(catPos.getX() + 0.5D, catPos.getY(), catPos.getZ() + 0.5D, 0.0F, 0.0F);
            cat.finalizeSpawn(level, level.getCurrentDifficultyAt(catPos), MobSpawnType.STRUCTURE, null);
            level.addFreshEntityWithPassengers(cat);
        }
    }

    private void spawnParrot(ServerLevelAccessor level, BoundingBox boundingBox) {
        if (this.spawnedParrot) {
            return;
        }

        // The parrot spawns inside the hut at local (3, 3, 5).
        BlockPos parrotPos = this.getWorldPos(3, 3, 5);
        if (!boundingBox.isInside(parrotPos)) {
            return;
        }

        this.spawnedParrot = true;
        Parrot parrot = EntityType.PARROT.create(level.getLevel());
        if (parrot != null) {
            parrot.setPersistenceRequired();
            parrot.moveTo(parrotPos.getX() + 0.5D, parrotPos.getY(), parrotPos.getZ() + 0.5D, 0.0F, 0.0F);
            parrot.finalizeSpawn(level, level.getCurrentDifficultyAt(parrotPos), MobSpawnType.STRUCTURE, null);
            level.addFreshEntityWithPassengers(parrot);
        }
    }
}
