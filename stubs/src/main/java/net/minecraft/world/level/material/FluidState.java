// Stand-in for Minecraft's FluidState: no fluids are stood in, so every block holds none.
package net.minecraft.world.level.material;

public class FluidState {
    /** The state of a block without fluid. */
    public static final FluidState EMPTY = new FluidState();

    /** isEmpty */
    public boolean m_76178_() {
        return this == EMPTY;
    }
}
