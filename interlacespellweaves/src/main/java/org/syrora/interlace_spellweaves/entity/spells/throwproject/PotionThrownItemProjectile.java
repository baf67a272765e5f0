/*
 * A thrown-item spell projectile that, on striking an entity, deals its stored damage through the
 * throw spell's damage source. If that damage lands on a living target and the m_41619_ check on
 * the thrown item is false, it also force-applies the E_EROSION effect. It then calls m_146870_.
 * Its m_6972_ size is fixed.
 */
package org.syrora.interlace_spellweaves.entity.spells.throwproject;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;
import io.redspace.ironsspellbooks.entity.spells.AbstractShieldEntity;
import io.redspace.ironsspellbooks.entity.spells.ShieldPart;
import io.redspace.ironsspellbooks.entity.spells.thrown_item.ThrownItemProjectile;

import net.minecraft.core.Direction;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import org.syrora.interlace_spellweaves.registries.RegistryEffect;
import org.syrora.interlace_spellweaves.util.EntityUtil;

public class PotionThrownItemProjectile extends ThrownItemProjectile {
    public PotionThrownItemProjectile(Level level, ItemStack itemStack) {
        super(level, itemStack);
    }


    protected void m_5790_(EntityHitResult pResult) {
        // When shields are not pierced, a shield hit is first passed on as a BlockHitResult at the
        // shield's position. The method does not return here, so the damage, effect and m_146870_
        // steps below still run with the shield as target.
        if (!this.shouldPierceShields() && (pResult.m_82443_() instanceof ShieldPart || pResult.m_82443_() instanceof AbstractShieldEntity)) {
            this.m_8060_(new BlockHitResult(pResult.m_82443_().m_20182_(), Direction.m_122364_(this.m_146908_()), pResult.m_82443_().m_20183_(), false));
        }
        ItemStack item = this.getThrownItem();
        double damage = this.getDamage();
        Entity target = pResult.m_82443_();
        // The source comes from THROW_SPELL, with this projectile and its m_19749_ entity as
        // arguments.
        SpellDamageSource damageSource = SpellRegistry.THROW_SPELL.get().getDamageSource(this, this.m_19749_());
        // The boolean from applyDamage gates the effect: a hit that deals no damage applies
        // nothing.
        boolean hit = DamageSources.applyDamage(target, (float)damage, damageSource);
        if (hit && !item.m_41619_() && target instanceof LivingEntity livingTarget) {
            // 20*6 gives 120 ticks at amplifier 0, with the flags false, false, true.
            MobEffectInstance effectInstance = new MobEffectInstance(RegistryEffect.E_EROSION.get(), 20*6, 0,  false, false, true);
            EntityUtil.forceAddEffect(livingTarget, effectInstance);

        }
        // 销毁物品实体
        this.m_146870_();
    }


    public EntityDimensions m_6972_(Pose pPose) {
        // Returns 0.75 by 0.75 for every pose.
        return EntityDimensions.m_20395_(0.75f, 0.75f);
    }

}
