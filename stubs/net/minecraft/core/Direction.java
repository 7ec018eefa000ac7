// Stand-in for Minecraft's Direction.
package net.minecraft.core;

import java.util.*;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public enum Direction {
    DOWN(0, -1, 0, Axis.Y), UP(0, 1, 0, Axis.Y), NORTH(0, 0, -1, Axis.Z), SOUTH(0, 0, 1, Axis.Z),
    WEST(-1, 0, 0, Axis.X), EAST(1, 0, 0, Axis.X);

    private final int stepX;
    private final int stepY;
    private final int stepZ;
    private final Axis axis;

    Direction(int stepX, int stepY, int stepZ, Axis axis) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
        this.axis = axis;
    }

    public Axis getAxis() { return axis; }

    public Direction getOpposite() { return values()[ordinal() ^ 1]; }

    public static Direction[] orderedByNearest(Entity entity) {
        Vec3 view = entity.getViewVector(1.0F);
        Direction[] all = values();
        Arrays.sort(all, Comparator.comparingDouble(d -> -d.dot(view.x, view.y, view.z)));
        return all;
    }

    /**
     * For a zero vector every dot product ties, so this stub gives DOWN, while Minecraft's
     * getNearest gives NORTH.
     */
    public static Direction getNearest(double x, double y, double z) {
        return Arrays.stream(values()).max(Comparator.comparingDouble(d -> d.dot(x, y, z))).orElseThrow();
    }

    private double dot(double x, double y, double z) { return stepX * x + stepY * y + stepZ * z; }

    public enum Axis {
        X, Y, Z
    }
}
