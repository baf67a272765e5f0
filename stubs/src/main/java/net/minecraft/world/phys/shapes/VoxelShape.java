// Stand-in for Minecraft's VoxelShape: a block's shape, here a full cube up to a height or nothing.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

public class VoxelShape {
    private final double height;

    public VoxelShape(double height) {
        this.height = height;
    }

    /** isEmpty */
    public boolean m_83281_() {
        return height <= 0;
    }

    /** max: 1 across, the height upwards. */
    public double m_83297_(Direction.Axis axis) {
        return axis == Direction.Axis.Y ? height : 1;
    }
}
