package com.obdeno.mowitchhuts.worldgen;

import net.minecraft.core.Direction;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Picks the door direction against the real surface around the hut.
 */
final class SwampHutPlacementHelper {
    /** Door directions tried in order. */
    private static final Direction[] DIRECTIONS = {
            Direction.NORTH,
            Direction.SOUTH,
            Direction.WEST,
            Direction.EAST
    };

    /** Hut footprint width. */
    private static final int WIDTH = 7;

    /** Hut height. */
    private static final int HEIGHT = 7;

    /** Hut footprint depth. */
    private static final int DEPTH = 9;

    private SwampHutPlacementHelper() {}

    /**
     * Picks the side with the lowest clearance score, rolling between equally
     * good options instead of always taking the first one.
     */
    static Direction findBestDoorDirection(
            Structure.GenerationContext context,
            int x,
            int z) {
        // This draw advances context.random(), so removing it changes every later roll for the
        // same seed.
        Direction bestDirection =
                Direction.Plane.HORIZONTAL.getRandomDirection(context.random());

        int bestScore = Integer.MAX_VALUE;
        int ties = 0;

        for (Direction direction : DIRECTIONS) {
            int score = scoreDoorClearance(context, x, z, direction);

            // A strictly lower score resets the tie count to 1.
            if (score < bestScore) {
                bestScore = score;
                bestDirection = direction;
                ties = 1;
            } else if (score == bestScore
                    && context.random().nextInt(++ties) == 0) {
                // The k-th tied candidate wins with chance 1/k, so each of k tied sides ends up
                // equally likely. With three ties, the second is kept with chance 1/2 and the
                // third with 1/3, giving each 1/3.
                bestDirection = direction;
            }
        }

        return bestDirection;
    }

    /**
     * Estimates how much work the entrance would need on a given side.
     * Uphill ground in front of the door counts more than downhill ground.
     */
    private static int scoreDoorClearance(
            Structure.GenerationContext context,
            int x,
            int z,
            Direction direction) {
        // Only x and z matter here. The y of 64 has no effect on the score.
        BoundingBox box = makeBoundingBox(x, 64, z, direction);
        int hutGround = averageFootprintHeight(context, box);

        int score = 0;

        // Samples a 3 by 3 patch one to three blocks out from the door wall, across local x 2 to
        // 4. Each block of rise costs 11 and each block of drop costs 1. For example, ground 2
        // higher scores 22, while ground 2 lower scores 2.
        for (int localZ = -1; localZ >= -3; localZ--) {
            for (int localX = 2; localX <= 4; localX++) {
                int worldX = getWorldX(box, direction, localX, localZ);
                int worldZ = getWorldZ(box, direction, localX, localZ);

                int frontHeight = getHeight(context, worldX, worldZ);
                int rise = frontHeight - hutGround;

                score += Math.max(0, rise) * 10;
                score += Math.abs(rise);
            }
        }

        return score;
    }

    /**
     * Averages the surface height at the footprint corners.
     */
    private static int averageFootprintHeight(
            Structure.GenerationContext context,
            BoundingBox box) {
        int total = 0;
        int count = 0;

        // A step of span minus 1 visits only the min and max edges, so only the corners are read.
        // A 7 by 9 box gives steps of 6 and 8, which is 4 samples. Math.max(1, ...) keeps a span
        // of 1 from looping forever on a step of 0.
        for (int z = box.minZ(); z <= box.maxZ(); z += Math.max(1, box.getZSpan() - 1)) {
            for (int x = box.minX(); x <= box.maxX(); x += Math.max(1, box.getXSpan() - 1)) {
                total += getHeight(context, x, z);
                count++;
            }
        }

        // count is at least 1, since min never exceeds max. The division truncates.
        return total / count;
    }

    /**
     * Reads the worldgen surface height from the context's chunk generator.
     */
    private static int getHeight(
            Structure.GenerationContext context,
            int x,
            int z) {
        // Reads the generator's estimated surface height, since no chunk blocks exist yet at this
        // stage.
        return context.chunkGenerator().getFirstOccupiedHeight(
                x,
                z,
                Heightmap.Types.WORLD_SURFACE_WG,
                context.heightAccessor(),
                context.randomState());
    }

    /**
     * Recreates the hut's footprint for candidate door directions by swapping
     * the x and z span depending on the direction being scored.
     */
    private static BoundingBox makeBoundingBox(
            int x,
            int y,
            int z,
            Direction direction) {
        // Z-axis doors keep width along x. X-axis doors swap width and depth, matching how the
        // piece's own box is laid out.
        return direction.getAxis() == Direction.Axis.Z
                ? new BoundingBox(
                x,
                y,
                z,
                x + WIDTH - 1,
                y + HEIGHT - 1,
                z + DEPTH - 1)
                : new BoundingBox(
                x,
                y,
                z,
                x + DEPTH - 1,
                y + HEIGHT - 1,
                z + WIDTH - 1);
    }

    private static int getWorldX(
            BoundingBox box,
            Direction direction,
            int localX,
            int localZ) {
        // This is the same local-to-world mapping the piece uses. A negative localZ lands outside
        // the box on the door side. The default branch is never reached for the four horizontal
        // directions.
        return switch (direction) {
            case NORTH, SOUTH -> box.minX() + localX;
            case WEST -> box.maxX() - localZ;
            case EAST -> box.minX() + localZ;
            default -> localX;
        };
    }

    private static int getWorldZ(
            BoundingBox box,
            Direction direction,
            int localX,
            int localZ) {
        return switch (direction) {
            case NORTH -> box.maxZ() - localZ;
            case SOUTH -> box.minZ() + localZ;
            case WEST, EAST -> box.minZ() + localX;
            default -> localZ;
        };
    }
}
