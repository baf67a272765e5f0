// Stand-in for Minecraft's BossEvent: a boss bar with its name, progress and colour (its style is not kept).
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

    public enum BossBarOverlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }

    private Component name;
    private float progress = 1.0F;
    private BossBarColor color;

    /**
     * The id and overlay are dropped here; Minecraft keeps both, with getters.
     */
    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
    }

    /** getName */
    public Component m_18861_() {
        return name;
    }

    /** setName */
    public void m_6456_(Component name) {
        this.name = name;
    }

    /** getProgress */
    public float m_142717_() {
        return progress;
    }

    /** setProgress */
    public void m_142711_(float progress) {
        this.progress = progress;
    }

    /** getColor */
    public BossBarColor m_18862_() {
        return color;
    }

    /** setColor */
    public void m_6451_(BossBarColor color) {
        this.color = color;
    }

    /** setDarkenScreen */
    public BossEvent m_7003_(boolean darkenScreen) {
        // This and the next two setters store nothing; Minecraft keeps each flag.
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
