/*
 * Changes spell damage dealt by a player who has the T-shirt item equipped. Before applyDamage
 * runs, the hook marks the damage source through the IDamageSource interface, so the original body
 * then runs with a source that has already been changed.
 */
package org.syrora.interlace_spellweaves.mixin.ironspell;

import io.redspace.ironsspellbooks.damage.DamageSources;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.syrora.interlace_spellweaves.damage.IDamageSource;
import org.syrora.interlace_spellweaves.registries.RegistryItem;

@Mixin(DamageSources.class)
public abstract class DamageSourcesMixin {
    /**
     * Runs at HEAD and never cancels, so the original method always goes on with the same target
     * and amount; only the source object differs.
     */
    @Inject(method = "applyDamage", at = @At("HEAD"), remap = false)
    private static void onHurt(Entity target, float baseAmount, DamageSource damageSource, CallbackInfoReturnable<Boolean> cir) {
        // Both tests must pass: the source has to implement IDamageSource for the setters, and
        // m_7639_() has to return a Player for the equipment check.
        if (damageSource instanceof IDamageSource source && damageSource.m_7639_() instanceof Player player) {
            if (RegistryItem.T_SHIRT.get().isEquippedBy(player)) {
                source.isscsw$setDamageMessage(baseAmount);
                source.isscsw$setBypassArmor(true);
            }
        }
    }
}
