// Stand-in for Minecraft's BossEvent: a boss bar (its name, progress, colour and style are not kept).
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

    public enum BossBarOverlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
    }

    /** setName */
    public void m_6456_(Component name) {
    }

    /** setProgress */
    public void m_142711_(float progress) {
    }

    /** setColor */
    public void m_6451_(BossBarColor color) {
    }

    /** setDarkenScreen */
    public BossEvent m_7003_(boolean darkenScreen) {
        return this;
    }

    /** setPlayBossMusic */
    public BossEvent m_7005_(boolean playBossMusic) {
        return this;
    }

    /** setCreateWorldFog */
    public BossEvent m_7006_(boolean createWorldFog) {
        return this;
    }
}
