/*
 * Declares accessors for extra per-event damage state: an uncancelable flag, a minimum amount, an
 * added amount with a read-only add count, and a no-improve flag.
 */
package org.syrora.interlace_spellweaves.damage;

/**
 * Duck interface for LivingDamageEvent.
 */
public interface IDamageEvent {
    void isscsw$setUnCancelable(boolean en);
    boolean isscsw$isUnCancelable();
    void isscsw$setMinAmount(float amount);
    float isscsw$getMinAmount();
    void isscsw$setMoreAmountAddition(float moreAmountAddition);
    float isscsw$getMoreAmountAddition();
    float isscsw$getAddCount();
    void isscsw$setisNoImproveAble(boolean en);
    boolean isscsw$isNoImproveAble();
}
