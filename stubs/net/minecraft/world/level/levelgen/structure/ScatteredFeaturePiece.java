// Stand-in for the game's ScatteredFeaturePiece: a one-piece structure that settles on the averaged ground once.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class ScatteredFeaturePiece extends StructurePiece {
    protected int heightPosition = -1;

    /** East and west swap width and depth. */
    protected ScatteredFeaturePiece(StructurePieceType type, int x, int y, int z, int width, int height, int depth, Direction orientation) {
        super(type, orientation.getAxis() == Direction.Axis.Z
                ? new BoundingBox(x, y, z, x + width - 1, y + height - 1, z + depth - 1)
                : new BoundingBox(x, y, z, x + depth - 1, y + height - 1, z + width - 1), orientation);
    }

    protected ScatteredFeaturePiece(StructurePieceType type, CompoundTag tag) {
        super(type, tag);
        this.heightPosition = tag.getInt("HPos");
    }

    @Override
    protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.putInt("HPos", heightPosition);
    }

    /**
     * The first time a column of the piece lies inside the given box, averages the ground height of those columns and
     * moves the piece there, plus the offset. False while no column is inside.
     */
    protected boolean updateAverageGroundHeight(WorldGenLevel level, BoundingBox box, int offset) {
        if (heightPosition >= 0) {
            return true;
        }
        int total = 0;
        int count = 0;
        for (int z = boundingBox.minZ(); z <= boundingBox.maxZ(); z++) {
            for (int x = boundingBox.minX(); x <= boundingBox.maxX(); x++) {
                if (x >= box.minX() && x <= box.maxX() && z >= box.minZ() && z <= box.maxZ()) {
                    total += level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z);
                    count++;
                }
            }
        }
        if (count == 0) {
            return false;
        }
        heightPosition = total / count;
        boundingBox = boundingBox.moved(0, heightPosition - boundingBox.minY() + offset, 0);
        return true;
    }
}
