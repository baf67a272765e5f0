/*
 * Gives every living event an uncancelable flag and the damage-event interface. While the flag is
 * set, calls to setCanceled are dropped. The damage methods here return fixed defaults (minimum
 * -1, addition 0, count 0, not locked), and their setters store nothing. Hurt events get real
 * storage from LivingHurtEventMixin, whose methods override these.
 */
package org.syrora.interlace_spellweaves.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.syrora.interlace_spellweaves.damage.IDamageEvent;

@Mixin(LivingEvent.class)
public class LivingEventMixin extends EntityEvent implements IDamageEvent {
    /**
     * Starts false, so an event stays cancelable until isscsw$setUnCancelable(true) is called, and
     * nothing here resets it.
     */
    @Unique
    private boolean isscsw$unCancelable;

    public LivingEventMixin(Entity entity) {
        super(entity);
    }

    public boolean isscsw$isUnCancelable(){
        return this.isscsw$unCancelable;
    }

    public void isscsw$setUnCancelable(boolean unCancelable){
        this.isscsw$unCancelable=unCancelable;
    }
    @Override
    public float isscsw$getMinAmount() {
        // -1 reads as "no minimum", since LivingHurtEventMixin only enforces a minimum above zero.
        return -1;
    }

    @Override
    public void isscsw$setMinAmount(float amount) {

    }

    @Override
    public float isscsw$getMoreAmountAddition() {
        return 0;
    }

    @Override
    public void isscsw$setMoreAmountAddition(float amount) {

    }

    @Override
    public float isscsw$getAddCount() {
        return 0;
    }

    @Override
    public boolean isscsw$isNoImproveAble() {
        return false;
    }

    @Override
    public void isscsw$setisNoImproveAble(boolean noImproveAble) {

    }

    // Cancellation is ignored while the event is marked uncancelable
    @Override
    public void setCanceled(boolean cancel) {
        if(this.isscsw$unCancelable)return;
        super.setCanceled(cancel);
    }
}
