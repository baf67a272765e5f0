/*
 * A firework warning that also summons a sentry at its own position when f_19797_ equals 40 and
 * the level's f_46443_ flag is false.
 */
package org.syrora.interlace_spellweaves.entity.spells.firework_warning;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;

import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.SummonedSentryEntiy;

public class SuccorFireworkWarnEntity extends FireworkWarnEntity {

    public SuccorFireworkWarnEntity(Level pLevel, LivingEntity owner, float damage, float radius) {
        super(pLevel, owner, damage, radius);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The superclass update runs first, and the exact-equality test fires the summon only on
        // the update where f_19797_ is 40.
        if (this.f_19797_ == 40 && !this.m_9236_().f_46443_) {
            SummonedSentryEntiy sentry = new SummonedSentryEntiy(this.f_19853_);
            sentry.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
            // A Mob owner with an m_5448_ target passes that target to the sentry; any other owner
            // leaves it untargeted.
            if (this.m_19749_() instanceof Mob mob && mob.m_5448_() != null) {
                sentry.m_6710_(mob.m_5448_());
            }
            // m_6518_ receives the difficulty for this block position and MOB_SUMMONED before
            // m_7967_ adds the sentry to the level.
            sentry.m_6518_((ServerLevel) this.f_19853_, this.f_19853_.m_6436_(m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
            this.m_9236_().m_7967_(sentry);
        }
    }
}
