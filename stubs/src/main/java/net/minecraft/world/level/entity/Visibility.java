// Stand-in for Minecraft's Visibility: whether a section's entities are tracked and ticked.
package net.minecraft.world.level.entity;

public enum Visibility {
    HIDDEN(false, false), TRACKED(true, false), TICKING(true, true);

    private final boolean accessible;
    private final boolean ticking;

    Visibility(boolean accessible, boolean ticking) {
        this.accessible = accessible;
        this.ticking = ticking;
    }

    /** isAccessible */
    public boolean m_157691_() {
        return accessible;
    }

    /** isTicking */
    public boolean m_157694_() {
        return ticking;
    }
}
