// Stand-in for Minecraft's AnimationState: when an animation started, if it runs, and the time it has run; nothing
// is drawn here.
package net.minecraft.world.entity;

public class AnimationState {
    private long startTick = Long.MAX_VALUE;
    private long lastTime;
    private long accumulatedTime;

    /** start */
    public void m_216977_(int tickCount) {
        startTick = tickCount;
        lastTime = tickCount * 1000L / 20L;
        accumulatedTime = 0;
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

    /** updateTime: the milliseconds since the last update, at the speed, are added while it runs */
    public void m_216974_(float ageInTicks, float speed) {
        if (!m_216984_()) return;
        long now = (long) Math.floor(ageInTicks * 1000.0F / 20.0F);
        accumulatedTime += (long) ((now - lastTime) * speed);
        lastTime = now;
    }

    /** getAccumulatedTime, in milliseconds */
    public long m_216981_() {
        return accumulatedTime;
    }
}
