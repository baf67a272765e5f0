/*
 * A hostile elite sentry that keeps its parent's goals and adds target selection on top of them.
 * It retaliates first, then hunts players, then villagers and iron golems.
 */
package org.syrora.interlace_spellweaves.entity.mobs.elite_sentry;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.syrora.interlace_spellweaves.registries.RegistryEntity;

public class SentryEntiyEnemy extends AbstractEliteSentryEntiy {
    public SentryEntiyEnemy(EntityType<? extends Pillager> entityType, Level level) {
        super(entityType, level);
    }

    public SentryEntiyEnemy(Level level) {
        this(RegistryEntity.SENTRY.get(), level);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Lower numbers win in the goal selector. AbstractEliteSentryEntiy is passed as a class
        // whose hits do not trigger retaliation.
        this.f_21346_.m_25352_(
                1,
                new HurtByTargetGoal(this, AbstractEliteSentryEntiy.class)
                        .m_26044_());
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));

        // Villagers and iron golems share priority 3. The boolean is the line-of-sight
        // requirement: off for villagers, on for golems and players.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }
}
