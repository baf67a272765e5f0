// Stand-in for Minecraft's MobEffectInstance: an effect with its duration and amplifier, ticked by its wearer.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    /** effect */
    private final MobEffect f_19502_;
    private int duration;
    /** amplifier */
    private int f_19504_;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.f_19502_ = effect;
        this.duration = duration;
        this.f_19504_ = amplifier;
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true, true);
    }

    /** getEffect */
    public MobEffect m_19544_() {
        return f_19502_;
    }

    /** getDuration */
    public int m_19557_() {
        return duration;
    }

    /** getAmplifier */
    public int m_19564_() {
        return f_19504_;
    }

    /** tick: the effect acts on the ticks it asks for, then the duration runs down; false once it has run out. */
    public boolean m_19552_(LivingEntity entity, Runnable onExpire) {
        if (duration > 0) {
            if (f_19502_.m_6584_(duration, f_19504_)) {
                f_19502_.m_6742_(entity, f_19504_);
            }
            duration--;
        }
        return duration > 0;
    }

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }
}
