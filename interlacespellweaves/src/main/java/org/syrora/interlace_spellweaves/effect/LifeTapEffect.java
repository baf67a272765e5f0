package org.syrora.interlace_spellweaves.effect;

import io.redspace.ironsspellbooks.effect.MagicMobEffect;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.syrora.interlace_spellweaves.util.EntityUtil;
import org.syrora.interlace_spellweaves.util.SpellUtil;

public class LifeTapEffect extends MagicMobEffect {
    public LifeTapEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        // The effect only acts on even remaining-duration values.
        return pDuration % 2 == 0;
    }

    @Override
    public void m_6742_(LivingEntity livingEntity, int pAmplifier) {
        if(livingEntity.m_9236_().f_46443_)
            return;
        // The cooldown change runs on every acting tick, before the m_7500_ and health checks can
        // return.
        SpellUtil.setAllCooldowns(livingEntity, -4);
        if (livingEntity.m_21223_() > 1){
            if(livingEntity instanceof Player player && player.m_7500_()) return;
            // Health drops only when f_19797_ % 10 is 0 or 1: acting ticks come every second tick,
            // so one of them falls there in every 10 ticks, whichever parity they have.
            if (livingEntity.f_19797_ % 10 > 1) return;
            // Health never drops below 1 this way; for example, 1.5 becomes 0.5, and a later tick
            // then removes the effect.
            EntityUtil.setHealth(livingEntity,livingEntity.m_21223_() - 1,0);
        }else {
            livingEntity.m_21195_(this);
        }
    }
}
