package org.syrora.interlace_spellweaves.entity.boss.nameless_wizards;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;

import org.syrora.interlace_spellweaves.api.event.AfterHurtEvent;
import org.syrora.interlace_spellweaves.datapack.BypassHurtConfig;
import org.syrora.interlace_spellweaves.entity.boss.ExtendedServerBossEvent;
import org.syrora.interlace_spellweaves.entity.boss.UnRemoveBossEntity;
import org.syrora.interlace_spellweaves.entity.spells.fireflys.FireflysEntity;
import org.syrora.interlace_spellweaves.entity.spells.ice_strike.IceStrikeEntity;
import org.syrora.interlace_spellweaves.entity.spells.rushvex.RushVexEntity;
import org.syrora.interlace_spellweaves.entity.spells.small_magic_arrow.NamelessMagicArrow;
import org.syrora.interlace_spellweaves.entity.spells.utils.TpMarkEntity;
import org.syrora.interlace_spellweaves.network.NetworkHandler;
import org.syrora.interlace_spellweaves.network.client_die.ClientDieStatePacket;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;
import org.syrora.interlace_spellweaves.registries.RegistrySpell;
import org.syrora.interlace_spellweaves.util.health_math.HealthCalculation;
import org.syrora.interlace_spellweaves.util.remove.UnRemoveBossEntityTable;

/**
 * The boss the Altar of the Nameless summons. Its health is not lowered by hits: each hit that gets
 * through is posted as an AfterHurtEvent, whose listener caps it and adds it to the encrypted
 * existence, and the health then reads max health less existence. Past half its health it enters
 * phase 2; it dies when its existence reaches its max health.
 */
public class NamelessWizardsEntity extends UnRemoveBossEntity {
    private static final EntityDataAccessor<Boolean> PHASE2 = SynchedEntityData.m_135353_(NamelessWizardsEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> WHITE_DOWN = SynchedEntityData.m_135353_(NamelessWizardsEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ACT = SynchedEntityData.m_135353_(NamelessWizardsEntity.class, EntityDataSerializers.f_135028_);
    private static final int START_TICKS = 40;

    /** What a stage of the fight lets through: a hit is cut by its resistance. */
    public enum ActType {
        START(1.0f), FIGHT(0.0f);

        public final float resistance;

        ActType(float resistance) {
            this.resistance = resistance;
        }
    }

    /** Added to the damage it deals to anything but a player; its projectiles set it per hit. */
    public float addDamage;
    private String existence = HealthCalculation.encrypt("0.0");
    private int damagecooldown;
    private boolean rangeAllow = true;
    private boolean needIllusion;
    private ActType preActType = ActType.FIGHT;
    private int actTicks;
    private BlockPos homePos = BlockPos.f_121853_;
    private BlockPos nowPos = BlockPos.f_121853_;
    private final ExtendedServerBossEvent bossEvent;
    private NamelessWizardsBossMusicInstance music;

    public NamelessWizardsEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.bossEvent = new ExtendedServerBossEvent(m_20148_(), Component.m_237115_("entity.iss_csw.nameless_wizards"), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS);
    }

    public static AttributeSupplier.Builder prepareAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 500.0)
                .m_22268_(Attributes.f_22284_, 10.0)
                .m_22268_(Attributes.f_22281_, 10.0)
                .m_22268_(Attributes.f_22277_, 64.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(PHASE2, false);
        f_19804_.m_135372_(WHITE_DOWN, 0);
        f_19804_.m_135372_(ACT, ActType.FIGHT.ordinal());
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(2, new AttackGoal());
        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    public float getExistence() {
        return Float.parseFloat(HealthCalculation.decrypt(existence));
    }

    public void setExistence(String encrypted) {
        this.existence = encrypted;
    }

    public boolean getIsPhase2() {
        return f_19804_.m_135370_(PHASE2);
    }

    public void setDamagecooldown(int ticks) {
        this.damagecooldown = ticks;
    }

    public void setRangeAllow(boolean rangeAllow) {
        this.rangeAllow = rangeAllow;
    }

    public int getWhiteDown() {
        return f_19804_.m_135370_(WHITE_DOWN);
    }

    public ActType getActType() {
        return ActType.values()[f_19804_.m_135370_(ACT)];
    }

    public void setPreActType(ActType actType) {
        this.preActType = actType;
    }

    public void setNeedIllusion(boolean needIllusion) {
        this.needIllusion = needIllusion;
    }

    public void setHomePos(BlockPos pos) {
        this.homePos = pos;
    }

    /** Where it stands: it takes its place there at once. */
    public void setNowPos(BlockPos pos) {
        this.nowPos = pos;
        m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
    }

    /** The ritual calls this; nothing reads the boss's alpha, so it keeps nothing. */
    public void setAlphaPercent(int alpha) {
    }

    /** The next hit of its projectile on a non-player takes this percent of the target's max health besides. */
    public void setHealthAttack(float percent, LivingEntity target) {
        this.addDamage = target.m_21233_() * percent / 100;
    }

    /** Like the host's bosses, it cannot change dimension, so Iron's portals refuse it. */
    @Override
    public boolean m_6072_() {
        return false;
    }

    /** While the damage cooldown runs, only sources the bypass config lists get through. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (damagecooldown > 0 && !BypassHurtConfig.isBypass(source)) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    protected void m_6475_(DamageSource source, float amount) {
        amount = ForgeHooks.onLivingHurt(this, source, amount * (1 - getActType().resistance));
        if (amount <= 0) {
            return;
        }
        amount = ForgeHooks.onLivingDamage(this, source, m_21161_(source, amount));
        if (amount <= 0) {
            return;
        }
        AfterHurtEvent event = new AfterHurtEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(event);
        setLastHitDamage(event.getAmount());
        setLastHitTime(20);
        f_19804_.m_135381_(WHITE_DOWN, 10);
        bossEvent.setHurtNum(event.getAmount());
        followExistence(source);
    }

    /** Health is max health less existence; half way it turns to phase 2, at none it dies. */
    private void followExistence(DamageSource source) {
        m_21153_(m_21233_() - getExistence());
        bossEvent.m_142711_(m_21223_() / m_21233_());
        if (!getIsPhase2() && getExistence() >= m_21233_() / 2) {
            f_19804_.m_135381_(PHASE2, true);
        }
        if (getExistence() >= m_21233_()) {
            setCanDie(true);
            setCanKill(true);
            m_6667_(source);
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        if (getCanDie() && !m_9236_().f_46443_) {
            bossEvent.removeAllPlayers();
            bossEvent.setVisible(false);
            UnRemoveBossEntityTable.unregister(this);
            NetworkHandler.sendToAllClients(new ClientDieStatePacket(m_19879_()));
        }
    }

    /** On the client the boss plays its music from its first tick; the music fades out when it dies or leaves the level. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_ && music == null) {
            music = new NamelessWizardsBossMusicInstance(this);
            Minecraft.m_91087_().m_91106_().m_120367_(music);
        }
    }

    @Override
    public void onRemovedFromWorld() {
        super.onRemovedFromWorld();
        if (music != null) music.triggerStop();
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        if (f_19797_ == 1) {
            f_19804_.m_135381_(ACT, preActType.ordinal());
            bossEvent.setMaxHP(m_21233_());
        }
        if (getActType() == ActType.START && ++actTicks >= START_TICKS) {
            f_19804_.m_135381_(ACT, ActType.FIGHT.ordinal());
        }
        if (getWhiteDown() > 0) {
            f_19804_.m_135381_(WHITE_DOWN, getWhiteDown() - 1);
        }
        if (damagecooldown > 0) {
            damagecooldown--;
        } else if (!rangeAllow) {
            blinkAway();
        }
        for (ServerPlayer player : ((ServerLevel) m_9236_()).m_6907_()) {
            if (player.m_20270_(this) <= 48) {
                if (!bossEvent.m_8324_().contains(player)) bossEvent.addPlayer(player);
            } else {
                bossEvent.removePlayer(player);
            }
        }
    }

    /** Hit out of its ranged stance, once its damage cooldown is over it leaves a mark near its home and appears there, ranged again. */
    private void blinkAway() {
        BlockPos anchor = nowPos.equals(BlockPos.f_121853_) ? homePos : nowPos;
        Vec3 to = new Vec3(anchor.m_123341_() + f_19796_.m_188503_(17) - 8, anchor.m_123342_(), anchor.m_123343_() + f_19796_.m_188503_(17) - 8);
        TpMarkEntity mark = new TpMarkEntity(m_9236_(), this);
        mark.m_146884_(to);
        m_9236_().m_7967_(mark);
        m_146884_(to);
        rangeAllow = true;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("Existence", existence);
        tag.m_128379_("Phase2", getIsPhase2());
        tag.m_128405_("HomeX", homePos.m_123341_());
        tag.m_128405_("HomeY", homePos.m_123342_());
        tag.m_128405_("HomeZ", homePos.m_123343_());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Existence")) existence = tag.m_128461_("Existence");
        f_19804_.m_135381_(PHASE2, tag.m_128471_("Phase2"));
        homePos = new BlockPos(tag.m_128451_("HomeX"), tag.m_128451_("HomeY"), tag.m_128451_("HomeZ"));
    }

    /**
     * In the fight, with a living target, every 40 ticks (30 in phase 2) it uses its attacks in
     * turn: the ranged ones only while it holds its ranged stance, the ice slash only up close.
     * Its first attack is its illusion when one is needed; in phase 2 two vexes join each round.
     */
    class AttackGoal extends Goal {
        private final List<Consumer<LivingEntity>> attacks = List.of(
                target -> initiateCastSpell(RegistrySpell.BLIZZARD.get(), 1),
                target -> initiateCastSpell(RegistrySpell.CREPER_CHAIN.get(), 1),
                this::shootArrows,
                this::releaseFireflies,
                this::iceSlash);
        private int cooldown;
        private int next;

        AttackGoal() {
            m_7021_(EnumSet.of(Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            return getActType() == ActType.FIGHT && m_5448_() != null && m_5448_().m_6084_();
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = m_5448_();
            m_21563_().m_148051_(target);
            if (--cooldown > 0) {
                return;
            }
            cooldown = getIsPhase2() ? 30 : 40;
            if (needIllusion) {
                needIllusion = false;
                initiateCastSpell(RegistrySpell.CLONE.get(), 1);
                return;
            }
            if (getIsPhase2() && next % attacks.size() == 0) {
                summonVexes(target);
            }
            boolean close = m_20270_(target) <= 4;
            int attack = next++ % attacks.size();
            if (close || rangeAllow && attack != attacks.size() - 1) {
                attacks.get(close ? attacks.size() - 1 : attack).accept(target);
            }
        }

        private void summonVexes(LivingEntity target) {
            for (int i = 0; i < 2; i++) {
                RushVexEntity vex = RegistryEntity.VEX.get().m_20615_(m_9236_());
                vex.m_146884_(m_146892_().m_82520_(i * 2 - 1, 1, 0));
                vex.m_6710_(target);
                m_9236_().m_7967_(vex);
            }
        }

        private void shootArrows(LivingEntity target) {
            for (int i = -1; i <= 1; i++) {
                NamelessMagicArrow arrow = new NamelessMagicArrow(m_9236_(), NamelessWizardsEntity.this);
                arrow.m_146884_(m_146892_());
                arrow.shoot(target.m_146892_().m_82546_(m_146892_()).m_82520_(i, 0, i));
                arrow.setDamage(6);
                m_9236_().m_7967_(arrow);
            }
        }

        private void releaseFireflies(LivingEntity target) {
            FireflysEntity fireflies = new FireflysEntity(m_9236_(), NamelessWizardsEntity.this, 4);
            fireflies.m_146884_(m_146892_());
            fireflies.setTarget(target);
            m_9236_().m_7967_(fireflies);
        }

        private void iceSlash(LivingEntity target) {
            m_7327_(target);
            IceStrikeEntity slash = new IceStrikeEntity(m_9236_(), f_19796_.m_188499_());
            slash.m_146884_(target.m_20182_());
            m_9236_().m_7967_(slash);
        }
    }
}
