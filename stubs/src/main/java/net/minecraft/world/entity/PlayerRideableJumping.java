// Stand-in for Minecraft's PlayerRideableJumping: a mount its rider makes jump.
package net.minecraft.world.entity;

public interface PlayerRideableJumping {
    /** onPlayerJump */
    void m_7888_(int jumpPower);

    /** canJump */
    boolean m_7132_();

    /** handleStartJump */
    void m_7199_(int jumpPower);

    /** handleStopJump */
    void m_8012_();
}
