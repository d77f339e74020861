// Stand-in for the game's Direction: the four horizontal directions, with north towards -z.
package net.minecraft.core;

import net.minecraft.util.RandomSource;

/**
 * Only four horizontal directions and axes X and Z exist, unlike the game's Direction, which adds
 * UP, DOWN and axis Y.
 */
public enum Direction {
    NORTH(0, -1),
    EAST(1, 0),
    SOUTH(0, 1),
    WEST(-1, 0);

    private final int stepX;
    private final int stepZ;

    Direction(int stepX, int stepZ) {
        this.stepX = stepX;
        this.stepZ = stepZ;
    }

    public static Direction fromStep(int stepX, int stepZ) {
        for (Direction direction : values()) {
            if (direction.stepX == stepX && direction.stepZ == stepZ) {
                return direction;
            }
        }
        throw new IllegalArgumentException("No direction " + stepX + ", " + stepZ);
    }

    public int getStepX() {
        return stepX;
    }

    public int getStepZ() {
        return stepZ;
    }

    public Direction getClockWise() {
        return fromStep(-stepZ, stepX);
    }

    public Direction getOpposite() {
        return fromStep(-stepX, -stepZ);
    }

    public Axis getAxis() {
        return stepX == 0 ? Axis.Z : Axis.X;
    }

    public enum Axis {
        X,
        Z
    }

    public enum Plane {
        HORIZONTAL;

        public Direction getRandomDirection(RandomSource random) {
            return Direction.values()[random.nextInt(4)];
        }
    }
}
