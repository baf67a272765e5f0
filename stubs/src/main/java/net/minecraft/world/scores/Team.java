// Stand-in for Minecraft's Team: a team allies only with itself.
package net.minecraft.world.scores;

public abstract class Team {
    /** isAlliedTo */
    public boolean m_83536_(Team other) {
        return other == this;
    }

    /** canSeeFriendlyInvisibles */
    public abstract boolean m_6259_();
}
