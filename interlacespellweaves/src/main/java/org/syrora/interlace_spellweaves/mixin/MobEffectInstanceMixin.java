/*
 * Changes the amplifier of a live effect instance in place for the given entity. An unchanged
 * amplifier returns at once. A negative one hands the effect to entity.m_21195_ and stops.
 * Otherwise the effect is called back with the old and then the new amplifier, and the entity is
 * passed this instance through m_147215_.
 */
package org.syrora.interlace_spellweaves.mixin;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.syrora.interlace_spellweaves.effect.IMobEffectSetgrade;

@Mixin(MobEffectInstance.class)
public abstract class MobEffectInstanceMixin implements IMobEffectSetgrade {
    @Shadow @Final private MobEffect f_19502_;
    @Shadow private int f_19504_;

    @SuppressWarnings("all")
    @Override
    public void interlace_spellweaves$setNewAmplifier(LivingEntity entity, int newAmplifier) {
        int oldAmplifier = this.f_19504_;
        if (oldAmplifier == newAmplifier) return;
        if (newAmplifier < 0) {
            entity.m_21195_(this.f_19502_);
            return;
        }

        // Order matters here: m_6386_ must get the old amplifier before the field is overwritten,
        // and m_6385_ reads the field after the update.
        this.f_19502_.m_6386_(entity, entity.m_21204_(), oldAmplifier);
        this.f_19504_ = newAmplifier;
        this.f_19502_.m_6385_(entity, entity.m_21204_(), this.f_19504_);

        entity.m_147215_((MobEffectInstance)(Object)this, null);
    }
}
