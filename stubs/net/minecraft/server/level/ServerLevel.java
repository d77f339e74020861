// Stand-in for the game's ServerLevel: the generator's terrain (grass over dirt below its surface height, air above),
// the blocks set on it, their block entities and the mobs added.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel implements WorldGenLevel {
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 319;

    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Mob> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final ChunkGenerator generator;

    public ServerLevel(ChunkGenerator generator) {
        this.generator = generator;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState placed = blocks.get(pos);
        if (placed != null) {
            return placed;
        }
        int surface = generator.getFirstOccupiedHeight(pos.getX(), pos.getZ(), Heightmap.Types.WORLD_SURFACE_WG, this, null);
        return (pos.getY() >= surface ? Blocks.AIR : pos.getY() == surface - 1 ? Blocks.GRASS_BLOCK : Blocks.DIRT).defaultBlockState();
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        if (state.getBlock() instanceof EntityBlock block) {
            blockEntities.put(pos, block.newBlockEntity(pos, state));
        } else {
            blockEntities.remove(pos);
        }
        return true;
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** The first air above the column's highest block. */
    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored and any non-air block counts, whereas the game's types
        // differ, for example MOTION_BLOCKING skipping blocks that don't block motion.
        int y = MAX_Y + 1;
        while (y > MIN_Y && getBlockState(new BlockPos(x, y - 1, z)).isAir()) {
            y--;
        }
        return y;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Override
    public float getCurrentDifficultyAt(BlockPos pos) {
        // Always 0.0 here, whatever the position, unlike the game, where local difficulty depends
        // on world difficulty and time.
        return 0.0f;
    }

    @Override
    public void addFreshEntityWithPassengers(Mob mob) {
        entities.add(mob);
    }
}
