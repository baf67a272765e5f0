package org.syrora.interlace_spellweaves.mixin;

import net.minecraftforge.event.entity.living.LivingDamageEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.syrora.interlace_spellweaves.damage.IDamageEvent;

/**
 * 用于修改伤害事件中的最低伤害
 */
@Mixin(value = LivingDamageEvent.class, remap = false)
public abstract class LivingDamageEventMixin implements IDamageEvent {

    @Shadow private float amount;

    /**
     * Both -1 and 0 mean unset, because the checks below need a value above 0.
     */
    @Unique private float isscsw$mindamage = -1;

    @Unique private float isscsw$addAmount = -1f;

    @Unique private float isscsw$addCount = 0;

    @Unique private boolean isscsw$noImproveAble = false;

    @Override
    public float isscsw$getMinAmount() {
        return isscsw$mindamage;
    }

    @Override
    public float isscsw$getAddCount() {
        return isscsw$addCount;
    }

    @Override
    public void isscsw$setMinAmount(float amount) {
        this.isscsw$mindamage = amount;
    }

    @Override
    public float isscsw$getMoreAmountAddition() {
        return this.isscsw$addAmount;
    }

    @Override
    public void isscsw$setMoreAmountAddition(float amount) {
        this.isscsw$addAmount = amount;
    }

    @Override
    public boolean isscsw$isNoImproveAble() {
        return this.isscsw$noImproveAble;
    }

    @Override
    public void isscsw$setisNoImproveAble(boolean noImproveAble) {
        this.isscsw$noImproveAble = noImproveAble;
    }

    /**
     * Only an increase over the stored amount is counted or raised; equal or lower values pass.
     * Example: stored 4, set 6, addition 2, minimum 10 stores max(10, 8) = 10.
     */
    @Inject(method = "setAmount", at = @At("HEAD"), cancellable = true)
    private void setAmount(float amount, CallbackInfo ci) {
        if (amount > this.amount) {
            // While isscsw$noImproveAble is set, every increase is dropped.
            if (isscsw$noImproveAble) {
                ci.cancel();
                return;
            } else {
                isscsw$addCount += 1;
                if (isscsw$addAmount > 0) {
                    amount += isscsw$addAmount;
                    // The original body would store the unraised argument, so the raised one is stored here.
                    ci.cancel();
                    this.amount = amount;
                }
            }
        }

        // With a minimum set, the original setter is skipped and the field is written here, and a
        // 0 amount leaves it unchanged. Without one, the original runs with the caller's value
        // unless it was raised above.
        if (isscsw$mindamage > 0) {
            ci.cancel();
            if (amount != 0)
                this.amount = Math.max(isscsw$mindamage, amount);
        }
    }
}
