package org.syrora.interlace_spellweaves.api.event;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * Carries the damage an entity takes after it is applied; listeners may change the amount that the poster then
 * accounts for.
 */
public class AfterHurtEvent extends LivingEvent {
    private final DamageSource source;
    private float amount;

    public AfterHurtEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity);
        this.source = source;
        this.amount = amount;
    }

    public DamageSource getSource() {
        return source;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
