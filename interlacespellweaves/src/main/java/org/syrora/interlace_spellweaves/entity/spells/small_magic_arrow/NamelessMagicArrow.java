/*
 * Handles this arrow's entity hits when f_46443_ is unset. A living target is damaged through
 * noInvincibilityFramesHurt with the arrow volley damage source, after a NamelessWizardsEntity
 * shooter gets setHealthAttack(0.5f, target). Any other entity is damaged through
 * DamageSources.applyDamage. Either way the arrow then calls m_146870_.
 */
package org.syrora.interlace_spellweaves.entity.spells.small_magic_arrow;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.damage.DamageSources;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import org.syrora.interlace_spellweaves.entity.boss.nameless_wizards.NamelessWizardsEntity;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;
import org.syrora.interlace_spellweaves.util.tryhurt.noInvincibilityFramesHurt;

public class NamelessMagicArrow extends noGravityMagicArrow {

    public NamelessMagicArrow(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Always uses the SMALL_MAGIC_ARROW entity type and passes the shooter to m_5602_.
     */
    public NamelessMagicArrow(Level levelIn, Entity shooter) {
        super(RegistryEntity.SMALL_MAGIC_ARROW.get(), levelIn);
        this.m_5602_(shooter);
    }

    @Override
    protected void m_5790_(EntityHitResult entityHitResult) {
        // When f_46443_ is set, nothing is damaged and m_146870_ is not reached.
        if(this.m_9236_().f_46443_){
            return;
        }
        Entity entity = entityHitResult.m_82443_();
        if(entity instanceof LivingEntity livingTarget){
            if(this.m_19749_() instanceof NamelessWizardsEntity wizard) {
                // Runs before the damage call, with a fixed 0.5f, and only when the shooter is a
                // NamelessWizardsEntity.
                wizard.setHealthAttack(0.5f,livingTarget);
            }
            // tryApplyDamage takes the source before the amount, the reverse of
            // DamageSources.applyDamage below.
            noInvincibilityFramesHurt.tryApplyDamage(livingTarget, SpellRegistry.ARROW_VOLLEY_SPELL.get().getDamageSource(this,this.m_19749_()), this.getDamage());
        }else{
            DamageSources.applyDamage(entity, this.getDamage(), SpellRegistry.ARROW_VOLLEY_SPELL.get().getDamageSource(this,this.m_19749_()));
        }
        this.m_146870_();
    }
}
