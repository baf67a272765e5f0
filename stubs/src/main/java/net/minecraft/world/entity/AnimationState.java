// Stand-in for Minecraft's AnimationState: when an animation started, if it runs; nothing is drawn here.
package net.minecraft.world.entity;

public class AnimationState {
    private long startTick = Long.MAX_VALUE;

    /** start */
    public void m_216977_(int tickCount) {
        startTick = tickCount;
    }

    /** startIfStopped */
    public void m_216982_(int tickCount) {
        if (!m_216984_()) m_216977_(tickCount);
    }

    /** animateWhen */
    public void m_246184_(boolean condition, int tickCount) {
        if (condition) m_216982_(tickCount);
        else m_216973_();
    }

    /** stop */
    public void m_216973_() {
        startTick = Long.MAX_VALUE;
    }

    /** isStarted */
    public boolean m_216984_() {
        return startTick != Long.MAX_VALUE;
    }
}
