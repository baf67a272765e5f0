// Stand-in for Minecraft's DirectionProperty.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    private DirectionProperty(String name, List<Direction> values) {
        super(name, values);
    }

    /** create */
    public static DirectionProperty m_61549_(String name, Direction... values) {
        // Empty values pass here, while Minecraft's EnumProperty throws IllegalArgumentException.
        return new DirectionProperty(name, List.of(values));
    }
}
