// Stand-in for Minecraft's Direction: the six faces with their normals.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final Vec3i normal;

    Direction(int x, int y, int z) {
        this.normal = new Vec3i(x, y, z);
    }

    /** fromYRot: the horizontal face the yaw looks at. */
    public static Direction m_122364_(double yRot) {
        return new Direction[]{SOUTH, WEST, NORTH, EAST}[(int) Math.floor(yRot / 90.0 + 0.5) & 3];
    }

    /** getNormal */
    public Vec3i m_122436_() {
        return normal;
    }

    public Vec3i getNormal() {
        return m_122436_();
    }

    public enum Axis {
        X, Y, Z
    }
}
