package org.syrora.interlace_spellweaves.api.event;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Posted once at the head of the outermost hurt call on a living entity (see coremod/CoreModUtils), before any of
 * Forge's damage events. The amount set here is the amount hurt goes on with; cancelling makes hurt return false.
 */
@Cancelable
public class BeforeHurtEvent extends LivingEvent {
    private final DamageSource source;
    private float amount;

    public BeforeHurtEvent(LivingEntity entity, DamageSource source, float amount) {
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
