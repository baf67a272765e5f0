// Stand-in for Minecraft's ClipContext: a ray trace from one point to another, and how it treats blocks and fluids.
package net.minecraft.world.level;

public class ClipContext {
    public enum Fluid { NONE, SOURCE_ONLY, ANY }

    public enum Block { COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING }

    private final net.minecraft.world.phys.Vec3 to;

    public ClipContext(net.minecraft.world.phys.Vec3 from, net.minecraft.world.phys.Vec3 to, Block block, Fluid fluid, net.minecraft.world.entity.Entity entity) {
        this.to = to;
    }

    /** getTo */
    public net.minecraft.world.phys.Vec3 m_45693_() {
        return to;
    }
}
