/*
 * Each server AI tick keeps the boss bar's progress and audience current, then counts down toward
 * the next succor firework while a target exists. Removing the entity clears the bar first.
 */
package org.syrora.interlace_spellweaves.entity.boss.spell_warder;

import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMob;
import io.redspace.ironsspellbooks.entity.mobs.goals.WizardAttackGoal;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.syrora.interlace_spellweaves.api.registry.RegistryAttribute;
import org.syrora.interlace_spellweaves.entity.spells.firework_warning.SuccorFireworkWarnEntity;
import org.syrora.interlace_spellweaves.registries.RegistrySpell;

/**
 * The raid's third-wave boss, the hostile twin of Goety's Spell Warder servant without Goety: it strikes with the
 * Spellbane's Sword Charge through Iron's WizardAttackGoal, targets as the Elite Sentries do, and every
 * SUCCOR_COOLDOWN ticks with a target it marks the target's spot with a succor firework that calls a sentry. It shows
 * a boss bar.
 */
public class SpellWarderEntity extends AbstractSpellCastingMob implements Enemy {
    /**
     * After the first firework, they come 400 ticks apart, twenty seconds at the usual 20 ticks
     * per second.
     */
    private static final int SUCCOR_COOLDOWN = 400;
    private final ServerBossEvent bossEvent = new ServerBossEvent(Component.m_237115_("entity.iss_csw.spell_warder"), BossEvent.BossBarColor.BLUE, BossEvent.BossBarOverlay.PROGRESS);
    /**
     * The first firework waits only 100 ticks of having a target. The count pauses while there is
     * none; it does not reset.
     */
    private int succorCooldown = 100;

    public SpellWarderEntity(EntityType<? extends SpellWarderEntity> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 25;
    }

    @Override
    protected void m_8099_() {
        // Only the attack list is filled, so this goal never casts a defense, movement or support
        // spell; 20 and 40 bound its attack interval.
        this.f_21345_.m_25352_(2, new WizardAttackGoal(this, 1.0, 20, 40).setSpells(List.of(RegistrySpell.SWORD_CHARGE.get()), List.of(), List.of(), List.of()));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        // Retaliation comes first, then players it can see. Villagers, even out of sight, and iron
        // golems it can see share priority 3.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    /**
     * The boss bar shows its health to the players within its follow range. The succor firework's blast is the
     * servant's hit: attack damage plus 5% of the target's max health.
     */
    @Override
    protected void m_8024_() {
        super.m_8024_();
        // Progress is health over max health, so 160 of 320 gives 0.5.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
        double range = this.m_21133_(Attributes.f_22277_);
        for (ServerPlayer player : ((ServerLevel) this.f_19853_).m_6907_()) {
            // Dead players and those past the follow range, 50 by default, are taken off the bar
            // each tick.
            if (player.m_6084_() && player.m_20270_(this) <= range) this.bossEvent.m_6543_(player);
            else this.bossEvent.m_6539_(player);
        }
        LivingEntity target = this.m_5448_();
        // The decrement comes first, so counting from 100 the firework fires on the 100th tick
        // with a target, then the count restarts at SUCCOR_COOLDOWN.
        if (target != null && --succorCooldown <= 0) {
            // With the default attack damage of 1, against a 20-health player this gives 1 + 20 ×
            // 0.05 = 2.0.
            float damage = (float) this.m_21133_(Attributes.f_22281_) + target.m_21233_() * 0.05F;
            SuccorFireworkWarnEntity warning = new SuccorFireworkWarnEntity(this.f_19853_, this, damage, 1.5F);
            // It is placed where the target stands at this tick, not where it will be.
            warning.m_20219_(target.m_20182_());
            this.f_19853_.m_7967_(warning);
            succorCooldown = SUCCOR_COOLDOWN;
        }
    }

    @Override
    public void m_142687_(RemovalReason reason) {
        // The bar is cleared before removal for any reason, so no player keeps a bar for a boss
        // that is gone.
        this.bossEvent.m_7706_();
        super.m_142687_(reason);
    }

    public ServerBossEvent getBossEvent() {
        return this.bossEvent;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21643_;
    }

    public static AttributeSupplier.Builder prepareAttributes() {
        // It is built on the monster defaults, with 320 health, armor 14 and toughness 10. Its
        // follow range of 50 also bounds the boss bar's reach.
        return Monster.m_33035_().m_22268_(Attributes.f_22281_, 1)
                .m_22268_(Attributes.f_22276_, 320)
                .m_22268_(Attributes.f_22277_, 50)
                .m_22268_(Attributes.f_22278_, 114.514)
                .m_22268_(Attributes.f_22284_, 14)
                .m_22268_(Attributes.f_22285_, 10)
                .m_22268_(Attributes.f_22282_, 1)
                .m_22268_(RegistryAttribute.EX_PROTECT_LEVEL.get(), 9)
                .m_22268_(Attributes.f_22279_, 0.2);
    }
}
