/*
 * Boosts thrown-item spell projectiles that carry a mithril nugget. The applyDamage call inside
 * onHitEntity is redirected so the projectile's thrown item can be checked first. Any other item
 * passes through with its original arguments. A nugget deals five times the damage and, when the
 * source implements IDamageSource, ignores armor.
 */
package org.syrora.interlace_spellweaves.mixin.ironspell;

import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.thrown_item.ThrownItemProjectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.syrora.interlace_spellweaves.damage.IDamageSource;
import org.syrora.interlace_spellweaves.registries.RegistryItem;

@Mixin(ThrownItemProjectile.class)
public abstract class ThrownItemProjectileMixin {
    @Redirect(method = "onHitEntity", at = @At(value = "INVOKE", target = "Lio/redspace/ironsspellbooks/damage/DamageSources;applyDamage(Lnet/minecraft/world/entity/Entity;FLnet/minecraft/world/damagesource/DamageSource;)Z", remap = false))
    private boolean iss_csw$modifyThrowDamage(Entity target, float baseDamage, DamageSource source) {
        ThrownItemProjectile self = (ThrownItemProjectile) (Object) this;
        ItemStack thrownItem = self.getThrownItem();
        // Both branches still call DamageSources.applyDamage, so the hook in DamageSourcesMixin
        // runs on these hits as well.
        if (!thrownItem.m_150930_(RegistryItem.MITHRIL_NUGGET.get())) return DamageSources.applyDamage(target, baseDamage,source);
        // Example: a base of 4.0 becomes 20.0 before it reaches applyDamage.
        float newDamage = baseDamage * 5.0f;
        // The flag is set on the same source object passed to applyDamage below, so it has to be
        // set before that call.
        if (source instanceof IDamageSource damageSource) {
            damageSource.isscsw$setBypassArmor(true);
        }
        return DamageSources.applyDamage(target, newDamage, source);
    }
}
