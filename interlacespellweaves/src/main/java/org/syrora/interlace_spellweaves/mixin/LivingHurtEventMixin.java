/*
 * Adds per-event damage rules to hurt events and enforces them inside setAmount: a lock against
 * increases, a bonus added to each increase, a counter of increases and a damage floor. The
 * injection runs before the original setter. It either lets the setter store the argument, or
 * cancels it and writes the shadowed amount itself.
 */
package org.syrora.interlace_spellweaves.mixin;

import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.syrora.interlace_spellweaves.damage.IDamageEvent;

@Mixin(value = LivingHurtEvent.class, remap = false)
public abstract class LivingHurtEventMixin implements IDamageEvent {
    @SuppressWarnings("all")
    @Shadow
    private float amount;
    /**
     * -1 means no floor, and any value above zero turns the floor on.
     */
    @Unique
    private float isscsw$mindamage = -1;
    /**
     * The bonus is applied only when it is above zero, so -1 leaves increases unchanged.
     */
    @Unique
    private float isscsw$addAmount = -1;
    /**
     * Counts every increase that got past the lock, whether or not a bonus was added.
     */
    @Unique
    private float isscsw$addCount=0;
    @Unique
    private boolean isscsw$noImproveAble = false;

    @Override
    public float isscsw$getMinAmount(){
        return this.isscsw$mindamage;
    }
    @Override
    public float isscsw$getAddCount(){
        return this.isscsw$addCount;
    }
    @Override
    public void isscsw$setMinAmount(float amount) {
        this.isscsw$mindamage = amount;
    }

    @Override
    public float isscsw$getMoreAmountAddition() {
        return isscsw$addAmount;
    }

    @Override
    public void isscsw$setMoreAmountAddition(float amount) {
        this.isscsw$addAmount=amount;
    }

    @Override
    public boolean isscsw$isNoImproveAble() {
        return this.isscsw$noImproveAble;
    }

    @Override
    public void isscsw$setisNoImproveAble(boolean noImproveAble){
        this.isscsw$noImproveAble=noImproveAble;
    }

    @Inject(method = "setAmount", at = @At("HEAD"), cancellable = true)
    private void setAmount(float amount, CallbackInfo ci) {
        // Only a value above the current amount counts as an increase. With amount 5, calling
        // setAmount(8) while locked cancels the call, so 5 stays; unlocked with bonus 2, it stores
        // 10.
        if(amount>this.amount){
            if(this.isscsw$noImproveAble){
                ci.cancel();
                return;
            }
            this.isscsw$addCount+=1;
            if(this.isscsw$addAmount>0) {
                amount+=this.isscsw$addAmount;
                // The original body would store the unraised argument, so the raised one is stored here.
                ci.cancel();
                this.amount = amount;
            }
        }
        // The floor is checked after the bonus, so it compares against the raised value. Amount 5,
        // bonus 2, floor 12 and setAmount(8) gives max(12, 10) = 12. Lowering is lifted too:
        // setAmount(3) with floor 4 stores 4.
        if (this.isscsw$mindamage > 0) {
            ci.cancel();
            // The call is already canceled, so setAmount(0) under a floor stores nothing and the
            // previous amount stays.
            if (amount != 0)
                this.amount = Math.max(this.isscsw$mindamage, amount);
        }
    }
}
