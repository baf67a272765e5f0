/*
 * Intercepts EntityASMUtil.setHealthDelta for NamelessWizardsEntity so that negative deltas never
 * reach the original method. Instead, when getWhiteDown() is 0 and the current act type's
 * resistance is below 1, a scaled amount is added to the entity's encrypted existence value and
 * recorded as the last hit. Positive or zero deltas, and all other entities, pass through
 * untouched.
 */
package org.syrora.interlace_spellweaves.mixin.compat.fe;

import com.mega.uom.util.entity.EntityASMUtil;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.syrora.interlace_spellweaves.entity.boss.nameless_wizards.NamelessWizardsEntity;
import org.syrora.interlace_spellweaves.util.health_math.HealthCalculation;

@Mixin(value = EntityASMUtil.class)
public abstract class EntityASMUtilMixin {

    @Inject(method = "setHealthDelta", at = @At(value = "HEAD"), remap = false, cancellable = true)
    private static void nameless(LivingEntity livingEntity, float value, CallbackInfo ci){
        if (livingEntity instanceof NamelessWizardsEntity) {
            if (value < 0){
                NamelessWizardsEntity entity = ((NamelessWizardsEntity) livingEntity);
                if (entity.getWhiteDown() == 0) {
                    if (entity.getActType().resistance < 1) {
                        // A seventh of the loss, capped at 1% of m_21233_(); e.g. value -70 with
                        // m_21233_() 500 gives min(10, 5) = 5.
                        float damage = (float) Math.min(-value / 7, entity.m_21233_() * 0.01);
                        // getExistence() plus damage is turned into a string and passed through
                        // HealthCalculation.encrypt before being stored.
                        entity.setExistence(HealthCalculation.encrypt(String.valueOf(entity.getExistence() + damage)));
                        entity.setLastHitDamage(-damage);
                        entity.setLastHitTime(5);
                    }
                }
                // Cancelled even when the checks above block the damage, so a negative delta on
                // this entity always stops here.
                ci.cancel();
            }
        }
    }
}
