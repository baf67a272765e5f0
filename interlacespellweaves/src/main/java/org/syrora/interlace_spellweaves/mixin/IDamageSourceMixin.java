/*
 * Gives every DamageSource three extra values, reached through IDamageSource, and makes tag checks
 * on a source depend on two of them. Callers set the flags after creating a source; later calls to
 * is(TagKey) then answer from those flags before the normal lookup runs. The defaults of false and
 * 0 leave an unmarked source behaving as before.
 */
package org.syrora.interlace_spellweaves.mixin;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.syrora.interlace_spellweaves.damage.IDamageSource;

@Mixin(DamageSource.class)
public class IDamageSourceMixin implements IDamageSource {

    @Unique private boolean isscsw$bypassSpell = false;
    @Unique private boolean isscsw$bypassArmor = false;
    @Unique private float isscsw$minDamage = 0f;

    @Override
    public void isscsw$setBypassSpell(boolean bypass) {
        isscsw$bypassSpell = bypass;
    }

    @Override
    public boolean isscsw$bypassSpell() {
        return this.isscsw$bypassSpell;
    }

    @Override
    public void isscsw$setBypassArmor(boolean bypass) {
        isscsw$bypassArmor = bypass;
    }

    @Override
    public boolean isscsw$bypassArmor() {
        return this.isscsw$bypassArmor;
    }

    @Override
    public void isscsw$setDamageMessage(float damage) {
        // Stored in the minDamage field; nothing in this class reads it apart from the getter.
        this.isscsw$minDamage = damage;
    }

    @Override
    public float isscsw$getDamageMessage() {
        return this.isscsw$minDamage;
    }

    @Inject(method = "is(Lnet/minecraft/tags/TagKey;)Z", at = @At("HEAD"), cancellable = true)
    private void is(TagKey<DamageType> tagKey, CallbackInfoReturnable<Boolean> cir) {
        // With spell bypass set, three tags answer true and f_268731_ answers false, while any
        // other tag goes on to the normal check.
        if (this.isscsw$bypassSpell()) {
            if (tagKey == DamageTypeTags.f_268437_ || tagKey == DamageTypeTags.f_268413_ || tagKey == DamageTypeTags.f_268630_) {
                cir.setReturnValue(true);
            }
            if (tagKey == DamageTypeTags.f_268731_) {
                cir.setReturnValue(false);
            }
        }
        // This is checked independently of spell bypass, so one source can carry both flags.
        if (this.isscsw$bypassArmor() && tagKey == DamageTypeTags.f_268490_) {
            cir.setReturnValue(true);
        }
    }
}
