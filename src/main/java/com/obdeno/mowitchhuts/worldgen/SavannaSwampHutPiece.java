/*
 * Builds one acacia witch hut into the world, one chunk at a time. The structure creates it with a
 * door direction, then postProcess runs for each chunk the hut overlaps and places only the blocks
 * that fall inside that chunk's box. Each pass first settles the ground height, then lays the
 * floor, walls, posts, furniture, roof and supports in local coordinates that the base piece turns
 * to face the door. Two flags, saved with the chunk, limit the witch and the cat to one spawn
 * attempt each across those repeated calls. Door states, pot sherds, entrance clearing and witch
 * spawning are handed to helper classes.
 */
package com.obdeno.mowitchhuts.worldgen;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Cat;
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

/**
 * Acacia witch hut piece used by the savanna hut structure.
 */
public class SavannaSwampHutPiece extends ScatteredFeaturePiece {
    /** Marks the witch as already handled. */
    private boolean spawnedWitch;

    /** Marks the cat as already handled. */
    private boolean spawnedCat;

    public SavannaSwampHutPiece(int x, int z, Direction doorDirection) {
        // The origin is the chunk's minimum corner. The footprint is 7 wide, 7 high and 9 deep,
        // and the door direction decides which world axis the 9 runs along.
        super(
                ModStructurePieceTypes.SAVANNA_SWAMP_HUT.get(),
                x,
                64,
                z,
                7,
                7,
                9,
                doorDirection);
    }

    /**
     * Loads a savanna swamp hut piece from saved chunk data.
     */
    public SavannaSwampHutPiece(CompoundTag tag) {
        super(ModStructurePieceTypes.SAVANNA_SWAMP_HUT.get(), tag);
        // Keys that are absent read as false, so a tag without them leaves both the witch and the
        // cat still pending.
        this.spawnedWitch = tag.getBoolean("Witch");
        this.spawnedCat = tag.getBoolean("Cat");
    }

    /**
     * Saves this savanna swamp hut piece into chunk data.
     */
    @Override
    protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        super.addAdditionalSaveData(context, tag);
        // These keys must match the ones read in the tag constructor, or a reloaded chunk would
        // treat both mobs as not yet handled.
        tag.putBoolean("Witch", this.spawnedWitch);
        tag.putBoolean("Cat", this.spawnedCat);
    }

    /**
     * Places the hut shell, roof and supports, then spawns the witch and cat.
     */
    @Override
    public void postProcess(
            WorldGenLevel level,
            StructureManager structureManager,
            ChunkGenerator chunkGenerator,
            RandomSource random,
            BoundingBox chunkBox,
            ChunkPos chunkPos,
            BlockPos pos) {
        // The first successful call moves the box to the averaged ground height of the footprint.
        // Later calls keep that height, so every chunk builds the hut at the same level. On false,
        // nothing is placed for this chunk.
        if (!this.updateAverageGroundHeight(level, chunkBox, 0)) {
            return;
        }

        // The floor sits at local y 1 and covers x 1 to 5 and z 1 to 7; row z 1 lies in front of
        // the front wall and forms the porch. Every box passes false as its last argument, so
        // blocks are placed whatever is already there.
        this.generateBox(
                level,
                chunkBox,
                1, 1, 1,
                5, 1, 7,
                Blocks.ACACIA_PLANKS.defaultBlockState(),
                Blocks.ACACIA_PLANKS.defaultBlockState(),
                false);

        // The roof deck at y 4 covers only the enclosed room, z 2 to 7; the stair ring is placed
        // around it later.
        this.generateBox(
                level,
                chunkBox,
                1, 4, 2,
                5, 4, 7,
                Blocks.ACACIA_PLANKS.defaultBlockState(),
                Blocks.ACACIA_PLANKS.defaultBlockState(),
                false);

        // A one-row step at z 0 in front of the porch spans x 2 to 4 and lines up with the door
        // column at x 4.
        this.generateBox(
                level,
                chunkBox,
                2, 1, 0,
                4, 1, 0,
                Blocks.ACACIA_PLANKS.defaultBlockState(),
                Blocks.ACACIA_PLANKS.defaultBlockState(),
                false);

        // The front wall at z 2 fills only x 2 and 3. x 4 stays open for the door, and x 1 and 5
        // are taken by corner logs.
        this.generateBox(
                level,
                chunkBox,
                2, 2, 2,
                3, 3, 2,
                Blocks.ACACIA_PLANKS.defaultBlockState(),
                Blocks.ACACIA_PLANKS.defaultBlockState(),
                false);

        // The side walls at x 1 and x 5 span z 3 to 6, between the corner logs at z 2 and z 7.
        this.generateBox(
                level,
                chunkBox,
                1, 2, 3,
                1, 3, 6,
                Blocks.ACACIA_PLANKS.defaultBlockState(),
                Blocks.ACACIA_PLANKS.defaultBlockState(),
                false);

        this.generateBox(
                level,
                chunkBox,
                5, 2, 3,
                5, 3, 6,
                Blocks.ACACIA_PLANKS.defaultBlockState(),
                Blocks.ACACIA_PLANKS.defaultBlockState(),
                false);

        // The back wall at z 7 fills x 2 to 4, between the two rear corner logs.
        this.generateBox(
                level,
                chunkBox,
                2, 2, 7,
                4, 3, 7,
                Blocks.ACACIA_PLANKS.defaultBlockState(),
                Blocks.ACACIA_PLANKS.defaultBlockState(),
                false);

        // Each corner log starts at y 0, one below the floor, and rises to y 3. fillColumnDown
        // later extends these same four columns downward.
        this.generateBox(
                level,
                chunkBox,
                1, 0, 2,
                1, 3, 2,
                Blocks.ACACIA_LOG.defaultBlockState(),
                Blocks.ACACIA_LOG.defaultBlockState(),
                false);

        this.generateBox(
                level,
                chunkBox,
                5, 0, 2,
                5, 3, 2,
                Blocks.ACACIA_LOG.defaultBlockState(),
                Blocks.ACACIA_LOG.defaultBlockState(),
                false);

        this.generateBox(
                level,
                chunkBox,
                1, 0, 7,
                1, 3, 7,
                Blocks.ACACIA_LOG.defaultBlockState(),
                Blocks.ACACIA_LOG.defaultBlockState(),
                false);

        this.generateBox(
                level,
                chunkBox,
                5, 0, 7,
                5, 3, 7,
                Blocks.ACACIA_LOG.defaultBlockState(),
                Blocks.ACACIA_LOG.defaultBlockState(),
                false);

        // This fence replaces the upper plank of the front wall at x 2, forming a window beside
        // the door.
        this.placeBlock(
                level,
                Blocks.ACACIA_FENCE.defaultBlockState(),
                2, 3, 2,
                chunkBox);

        // Likewise, a fence replaces the upper plank at the centre of the back wall, x 3.
        this.placeBlock(
                level,
                Blocks.ACACIA_FENCE.defaultBlockState(),
                3, 3, 7,
                chunkBox);

        // These three air blocks open holes in the side walls at y 3. The hole at 5,3,5 is then
        // filled by the lantern below.
        this.placeBlock(
                level,
                Blocks.AIR.defaultBlockState(),
                1, 3, 4,
                chunkBox);

        this.placeBlock(
                level,
                Blocks.AIR.defaultBlockState(),
                5, 3, 4,
                chunkBox);

        this.placeBlock(
                level,
                Blocks.AIR.defaultBlockState(),
                5, 3, 5,
                chunkBox);

        // The potted mushroom replaces the side-wall plank at 1,3,5, next to the window opened at
        // 1,3,4.
        this.placeBlock(
                level,
                Blocks.POTTED_RED_MUSHROOM.defaultBlockState(),
                1, 3, 5,
                chunkBox);

        // The crafting table and cauldron stand on the floor at z 6, against the back wall.
        this.placeBlock(
                level,
                Blocks.CRAFTING_TABLE.defaultBlockState(),
                3, 2, 6,
                chunkBox);

        this.placeBlock(
                level,
                Blocks.CAULDRON.defaultBlockState(),
                4, 2, 6,
                chunkBox);

        // Fence posts mark the two front corners of the porch, at x 1 and x 5 on row z 1.
        this.placeBlock(
                level,
                Blocks.ACACIA_FENCE.defaultBlockState(),
                1, 2, 1,
                chunkBox);

        this.placeBlock(
                level,
                Blocks.ACACIA_FENCE.defaultBlockState(),
                5, 2, 1,
                chunkBox);

        // The soul lantern goes in the hole cleared at 5,3,5. HANGING is false, so it stands on
        // the wall plank at 5,2,5.
        this.placeBlock(
                level,
                Blocks.SOUL_LANTERN.defaultBlockState()
                        .setValue(LanternBlock.HANGING, Boolean.FALSE),
                5, 3, 5,
                chunkBox);

        // The door halves come from HutDoors and fill the gap left in the front wall at x 4, with
        // the lower half at y 2 and the upper half at y 3.
        this.placeBlock(
                level,
                HutDoors.lowerDoor(Blocks.ACACIA_DOOR),
                4, 2, 2,
                chunkBox);

        this.placeBlock(
                level,
                HutDoors.upperDoor(Blocks.ACACIA_DOOR),
                4, 3, 2,
                chunkBox);

        // The pot faces south in local terms. Like every state passed to placeBlock, it is turned
        // with the piece's orientation.
        this.placeBlock(
                level,
                Blocks.DECORATED_POT.defaultBlockState()
                        .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.SOUTH)
                        .setValue(DecoratedPotBlock.CRACKED, Boolean.FALSE),
                2, 2, 3,
                chunkBox);

        // This runs after the pot is placed and uses the same getWorldPos mapping, so the sherds
        // go on that pot.
        HutDecorations.decoratePot(
                level,
                this.getWorldPos(2, 2, 3),
                Items.DANGER_POTTERY_SHERD,
                Items.SKULL_POTTERY_SHERD,
                Items.BREWER_POTTERY_SHERD,
                Items.DANGER_POTTERY_SHERD);

        // The stair facings are local and are rotated with the piece, so one set of four states
        // serves every door direction.
        BlockState northStairs = Blocks.ACACIA_STAIRS.defaultBlockState()
                .setValue(StairBlock.FACING, Direction.NORTH);

        BlockState eastStairs = Blocks.ACACIA_STAIRS.defaultBlockState()
                .setValue(StairBlock.FACING, Direction.EAST);

        BlockState westStairs = Blocks.ACACIA_STAIRS.defaultBlockState()
                .setValue(StairBlock.FACING, Direction.WEST);

        BlockState southStairs = Blocks.ACACIA_STAIRS.defaultBlockState()
                .setValue(StairBlock.FACING, Direction.SOUTH);

        // Straight stair rows ring the roof deck at y 4: z 1 in front, x 0 and x 6 on the sides,
        // and z 8 at the back. The front and back rows span x 0 to 6, so they also cover the
        // corners.
        this.generateBox(
                level,
                chunkBox,
                0, 4, 1,
                6, 4, 1,
                northStairs,
                northStairs,
                false);

        this.generateBox(
                level,
                chunkBox,
                0, 4, 2,
                0, 4, 7,
                eastStairs,
                eastStairs,
                false);

        this.generateBox(
                level,
                chunkBox,
                6, 4, 2,
                6, 4, 7,
                westStairs,
                westStairs,
                false);

        this.generateBox(
                level,
                chunkBox,
                0, 4, 8,
                6, 4, 8,
                southStairs,
                southStairs,
                false);

        // The corners come after the edge rows and overwrite the straight stairs there with
        // outer-corner shapes. In the opposite order, the corners would be left as straight
        // stairs.
        this.placeBlock(
                level,
                northStairs.setValue(StairBlock.SHAPE, StairsShape.OUTER_RIGHT),
                0, 4, 1,
                chunkBox);

        this.placeBlock(
                level,
                northStairs.setValue(StairBlock.SHAPE, StairsShape.OUTER_LEFT),
                6, 4, 1,
                chunkBox);

        this.placeBlock(
                level,
                southStairs.setValue(StairBlock.SHAPE, StairsShape.OUTER_LEFT),
                0, 4, 8,
                chunkBox);

        this.placeBlock(
                level,
                southStairs.setValue(StairBlock.SHAPE, StairsShape.OUTER_RIGHT),
                6, 4, 8,
                chunkBox);

        // Steps of 5 and 4 visit only the four corner columns, (1,2), (5,2), (1,7) and (5,7),
        // which match the corner logs.
        for (int z = 2; z <= 7; z += 5) {
            for (int x = 1; x <= 5; x += 4) {
                // Each post starts at y -1, just under the log base, and is extended downward
                // toward the ground beneath the hut.
                this.fillColumnDown(
                        level,
                        Blocks.ACACIA_LOG.defaultBlockState(),
                        x,
                        -1,
                        z,
                        chunkBox);
            }
        }

        // This runs after the build and passes getWorldPos, so the helper works in the same local
        // coordinates as this piece.
        HutEntranceClearance.clearEntranceAccess(
                level,
                chunkBox,
                this::getWorldPos);

        if (!this.spawnedWitch) {
            BlockPos witchPos = this.getWorldPos(HutEntitySpawns.NORMAL_WITCH_X, HutEntitySpawns.NORMAL_WITCH_Y, HutEntitySpawns.NORMAL_WITCH_Z);

            // Only the chunk whose box holds the spawn spot handles the witch; other chunks leave
            // the flag unchanged.
            if (chunkBox.isInside(witchPos)) {
                // The flag is set before the attempt, so a failed spawn is not retried by later
                // chunks or after a reload.
                this.spawnedWitch = true;

                // The bonus witch is tried only when the main witch spawned, at its own local spot
                // and with this chunk's random source.
                if (HutEntitySpawns.spawnWitch(level, chunkBox, witchPos)) {
                    HutEntitySpawns.maybeSpawnBonusWitch(
                            level,
                            chunkBox,
                            this.getWorldPos(HutEntitySpawns.BONUS_WITCH_X, HutEntitySpawns.BONUS_WITCH_Y, HutEntitySpawns.BONUS_WITCH_Z),
                            random);
                }
            }
        }

        // This is called for every chunk; spawnCat does its own flag and bounds checks.
        this.spawnCat(level, chunkBox);
    }

    /**
     * Adds the usual hut cat inside the finished footprint.
     */
    private void spawnCat(ServerLevelAccessor level, BoundingBox chunkBox) {
        if (this.spawnedCat) {
            return;
        }

        // The cat shares the witch's local spot, so the same chunk that handles the witch also
        // handles the cat.
        BlockPos catPos = this.getWorldPos(HutEntitySpawns.NORMAL_WITCH_X, HutEntitySpawns.NORMAL_WITCH_Y, HutEntitySpawns.NORMAL_WITCH_Z);

        if (!chunkBox.isInside(catPos)) {
            return;
        }

        // The flag is set before creation, so a null from create is not retried.
        this.spawnedCat = true;

        Cat cat = EntityType.CAT.create(level.getLevel());

        if (cat == null) {
            return;
        }

        // This keeps the cat from despawning the way an ordinary mob would.
        cat.setPersistenceRequired();

        // Adding 0.5 centres the cat in the block, and yaw and pitch start at zero.
        cat.moveTo(
                catPos.getX() + 0.5D,
                catPos.getY(),
                catPos.getZ() + 0.5D,
                0.0F,
                0.0F);

        // The STRUCTURE spawn type is used, with no group data passed in.
        cat.finalizeSpawn(
                level,
                level.getCurrentDifficultyAt(catPos),
                MobSpawnType.STRUCTURE,
                null);

        level.addFreshEntityWithPassengers(cat);
    }
}
