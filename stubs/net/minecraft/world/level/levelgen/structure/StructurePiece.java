// Stand-in for the game's StructurePiece: a box turned with its facing, built from piece-local coordinates.
package net.minecraft.world.level.levelgen.structure;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class StructurePiece {
    private final StructurePieceType type;
    private final Direction orientation;
    protected BoundingBox boundingBox;

    protected StructurePiece(StructurePieceType type, BoundingBox boundingBox, Direction orientation) {
        this.type = type;
        this.boundingBox = boundingBox;
        this.orientation = orientation;
    }

    protected StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, box(tag.getIntArray("BB")), Direction.valueOf(tag.getString("O")));
    }

    private static BoundingBox box(int[] bounds) {
        return new BoundingBox(bounds[0], bounds[1], bounds[2], bounds[3], bounds[4], bounds[5]);
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public Direction getOrientation() {
        return orientation;
    }

    public CompoundTag createTag(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.STRUCTURE_PIECE.getKey(type));
        BoundingBox box = boundingBox;
        tag.putIntArray("BB", new int[] {box.minX(), box.minY(), box.minZ(), box.maxX(), box.maxY(), box.maxZ()});
        // The game saves the facing as its 2D data value, an int, not its name.
        tag.putString("O", orientation.name());
        addAdditionalSaveData(context, tag);
        return tag;
    }

    protected abstract void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag);

    public abstract void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pivot);

    /** Local z grows away from the door side: north and south flip it, east and west swap it with x. */
    protected int getWorldX(int x, int z) {
        // A null orientation throws here; the game then leaves x unchanged.
        return switch (orientation) {
            case NORTH, SOUTH -> boundingBox.minX() + x;
            case WEST -> boundingBox.maxX() - z;
            case EAST -> boundingBox.minX() + z;
        };
    }

    protected int getWorldZ(int x, int z) {
        return switch (orientation) {
            case NORTH -> boundingBox.maxZ() - z;
            case SOUTH -> boundingBox.minZ() + z;
            case WEST, EAST -> boundingBox.minZ() + x;
        };
    }

    protected BlockPos getWorldPos(int x, int y, int z) {
        return new BlockPos(getWorldX(x, z), boundingBox.minY() + y, getWorldZ(x, z));
    }

    /** Writes inside the given box only, turning the state's facing and, where the turn mirrors, its stair shape. */
    protected void placeBlock(WorldGenLevel level, BlockState state, int x, int y, int z, BoundingBox box) {
        BlockPos pos = getWorldPos(x, y, z);
        if (box.isInside(pos)) {
            // Only direction values and outer stair shapes are turned here, where the game rotates
            // and mirrors each block's whole state; the game also schedules fluid ticks and marks
            // shape-dependent blocks such as fences for post-processing.
            level.setBlock(pos, turn(state), Block.UPDATE_CLIENTS);
        }
    }

    protected void generateBox(WorldGenLevel level, BoundingBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState edge, BlockState inside, boolean keepAir) {
        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    if (!keepAir || !level.getBlockState(getWorldPos(x, y, z)).isAir()) {
                        boolean onEdge = y == minY || y == maxY || x == minX || x == maxX || z == minZ || z == maxZ;
                        placeBlock(level, onEdge ? edge : inside, x, y, z, box);
                    }
                }
            }
        }
    }

    /** Fills downwards from the given spot through air and fluid. */
    protected void fillColumnDown(WorldGenLevel level, BlockState state, int x, int y, int z, BoundingBox box) {
        BlockPos pos = getWorldPos(x, y, z);
        if (!box.isInside(pos)) {
            return;
        }
        // The game also fills through glow lichen and seagrass but stops at waterlogged blocks,
        // which are overwritten here.
        while (pos.getY() > ServerLevel.MIN_Y && (level.getBlockState(pos).isAir() || !level.getBlockState(pos).getFluidState().isEmpty())) {
            level.setBlock(pos, state, Block.UPDATE_CLIENTS);
            pos = pos.below();
        }
    }

    /** Local north points along local +z, local east along +x. */
    private Direction turn(Direction local) {
        int x = local.getStepX();
        int z = -local.getStepZ();
        return Direction.fromStep(getWorldX(x, z) - getWorldX(0, 0), getWorldZ(x, z) - getWorldZ(0, 0));
    }

    @SuppressWarnings("unchecked")
    private BlockState turn(BlockState state) {
        boolean mirrored = turn(Direction.NORTH).getClockWise() != turn(Direction.EAST);
        for (Map.Entry<Property<?>, Object> entry : state.getValues().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Direction direction) {
                value = turn(direction);
            } else if (mirrored && value instanceof StairsShape shape) {
                value = shape == StairsShape.OUTER_LEFT ? StairsShape.OUTER_RIGHT : StairsShape.OUTER_LEFT;
            }
            state = state.setValue((Property<Object>) entry.getKey(), value);
        }
        return state;
    }
}
