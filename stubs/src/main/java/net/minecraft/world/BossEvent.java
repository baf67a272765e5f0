// Stand-in for Minecraft's BossEvent: a boss bar's name, progress, colour and style.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

    public enum BossBarOverlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }

    private final UUID id;
    /** name */
    protected Component f_18840_;
    /** progress */
    protected float f_146638_ = 1.0F;
    /** color */
    protected BossBarColor f_18842_;
    /** darkenScreen, playBossMusic, createWorldFog */
    protected boolean f_18844_, f_18845_, f_18846_;
    /** overlay */
    protected BossBarOverlay f_18843_;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.id = id;
        this.f_18840_ = name;
        this.f_18842_ = color;
        this.f_18843_ = overlay;
    }

    /** getId */
    public UUID m_18860_() {
        return id;
    }

    /** getName */
    public Component m_18861_() {
        return f_18840_;
    }

    /** setName */
    public void m_6456_(Component name) {
        this.f_18840_ = name;
    }

    /** getProgress */
    public float m_142717_() {
        return f_146638_;
    }

    /** setProgress */
    public void m_142711_(float progress) {
        this.f_146638_ = progress;
    }

    /** getColor */
    public BossBarColor m_18862_() {
        return f_18842_;
    }

    /** setColor */
    public void m_6451_(BossBarColor color) {
        this.f_18842_ = color;
    }

    /** setDarkenScreen */
    public BossEvent m_7003_(boolean darkenScreen) {
        this.f_18844_ = darkenScreen;
        return this;
    }

    /** setPlayBossMusic */
    public BossEvent m_7005_(boolean playBossMusic) {
        this.f_18845_ = playBossMusic;
        return this;
    }

    /** setCreateWorldFog */
    public BossEvent m_7006_(boolean createWorldFog) {
        this.f_18846_ = createWorldFog;
        return this;
    }
}
