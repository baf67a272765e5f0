// Stand-in for Minecraft's WalkAnimationState: how fast a living entity walks, for its walk animation.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed;

    /** speed */
    public float m_267731_() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
