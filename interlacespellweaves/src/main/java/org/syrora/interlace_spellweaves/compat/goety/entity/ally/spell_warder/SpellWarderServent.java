/*
 * Drives a summoned melee warder whose fights run as a small state machine of pending and active
 * acts. On the server, m_8024_ makes a weighted pick from attackPool and stores it as the pending
 * act. The one WarderActGoal subclass whose act matches it then starts, counts down to its first
 * hit keyframe and calls onAttack. When it stops, it clears both acts and records itself in
 * lastActs so the next pick skips it. Act, pending act, blocking, preparing and the offhand icon
 * are synced so the client animation predicate can read them. Incoming damage passes through
 * m_6469_, m_6475_ and m_21153_ in turn, each adding its own cuts.
 */
package org.syrora.interlace_spellweaves.compat.goety.entity.ally.spell_warder;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.util.CameraShakeData;
import io.redspace.ironsspellbooks.api.util.CameraShakeManager;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;
import io.redspace.ironsspellbooks.effect.MagicMobEffect;
import io.redspace.ironsspellbooks.entity.mobs.IAnimatedAttacker;
import io.redspace.ironsspellbooks.entity.mobs.IMagicSummon;
import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMob;
import io.redspace.ironsspellbooks.entity.mobs.goals.melee.AttackAnimationData;
import io.redspace.ironsspellbooks.entity.mobs.goals.melee.AttackKeyframe;
import io.redspace.ironsspellbooks.network.EntityEventPacket;
import io.redspace.ironsspellbooks.particle.BlastwaveParticleOptions;
import io.redspace.ironsspellbooks.particle.FlameStrikeParticleOptions;
import io.redspace.ironsspellbooks.particle.ZapParticleOption;
import io.redspace.ironsspellbooks.registries.ItemRegistry;
import io.redspace.ironsspellbooks.registries.SoundRegistry;
import io.redspace.ironsspellbooks.setup.PacketDistributor;
import io.redspace.ironsspellbooks.util.ParticleHelper;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;
import org.syrora.interlace_spellweaves.api.registry.RegistryAttribute;
import org.syrora.interlace_spellweaves.compat.goety.GoetyReg;
import org.syrora.interlace_spellweaves.compat.goety.entity.AbstractSpellCastingSummoned;
import org.syrora.interlace_spellweaves.damage.IDamageEvent;
import org.syrora.interlace_spellweaves.damage.IDamageSource;
import org.syrora.interlace_spellweaves.entity.interfaceEntiy.IEventEntity;
import org.syrora.interlace_spellweaves.entity.spells.throwproject.PotionThrownItemProjectile;
import org.syrora.interlace_spellweaves.entity.utils.ShakeGround;
import org.syrora.interlace_spellweaves.entity.utils.ShakeGroundStomp;
import org.syrora.interlace_spellweaves.item.interfaces.ICanBlockItem;
import org.syrora.interlace_spellweaves.particle.SlashParticleOptions;
import org.syrora.interlace_spellweaves.registries.RegistryItem;
import org.syrora.interlace_spellweaves.util.ModTags;

import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * The inner act goals other than WarderActGoal and WarderMeleeApproachGoal are non-static. Each is
 * built with this same entity, so reaching state through warder or through SpellWarderServent.this
 * touches the same cooldowns, lastActs and synced fields.
 */
public class SpellWarderServent extends AbstractSpellCastingSummoned implements IAnimatedAttacker, IEntityAdditionalSpawnData, IEventEntity {

    /**
     * The two byte accessors carry ActType.id and are decoded with ActType.getFromId. The int
     * accessors are tick countdowns that the server decrements. The booleans and the item stack
     * are plain flags mirrored to clients.
     */
    private static final EntityDataAccessor<Byte> ACT_TYPE = SynchedEntityData.m_135353_(SpellWarderServent.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> PRE_ACT_TYPE = SynchedEntityData.m_135353_(SpellWarderServent.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Integer> JUMPING_TIME = SynchedEntityData.m_135353_(SpellWarderServent.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> BLOCKING_TIME = SynchedEntityData.m_135353_(SpellWarderServent.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> IS_PREPARING = SynchedEntityData.m_135353_(SpellWarderServent.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<ItemStack> OFFHAND_ITEM_ICON = SynchedEntityData.m_135353_(SpellWarderServent.class, EntityDataSerializers.f_135033_);
    private static final EntityDataAccessor<Integer> NO_GRAVITY_TIME = SynchedEntityData.m_135353_(SpellWarderServent.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> WILL_ATTACKBACK = SynchedEntityData.m_135353_(SpellWarderServent.class, EntityDataSerializers.f_135035_);
    /**
     * Server-side copies of the act and pending act. The getters return these on the server and
     * decode the synced byte on the client, so only the server's view drives goal logic.
     */
    private ActType activeAction = ActType.NONE;
    private ActType preActType = ActType.NONE;
    /**
     * Acts barred from the next weighted pick. pushLastAct keeps the list at a single entry, while
     * loading from a tag can restore up to 32.
     */
    private final List<ActType> lastActs = new ArrayList<>();

    /**
     * Removing first and then appending moves a repeated act to the end, and the trim leaves only
     * the newest one. For example, after HEAVY_CUT then STOMP the list is just [STOMP], so
     * HEAVY_CUT can be picked again. BLOCK_BACK is not in attackPool, so once it is pushed, every
     * pooled attack becomes eligible again.
     */
    private void pushLastAct(ActType act) {
        lastActs.remove(act);
        lastActs.add(act);
        while (lastActs.size() > 1) {
            lastActs.remove(0);
        }
    }

    /**
     * Decremented by 1 per server tick while positive. m_8024_ only picks a new attack while this
     * is at or below 0, and WarderActGoal.m_8041_ sets it to 0.
     */
    public double cooldown = 0;
    /**
     * Per-attack cooldowns in ticks: RushUpwardGoal sets 60, StompGoal 140 and HeavyCutGoal 160.
     * Each is counted down in m_8119_ and tested by the matching attackPool condition.
     */
    public int rushUpwardCooldown = 0;
    public int stompCooldown = 0;
    public int heavyCutCooldown = 0;
    /**
     * Window, in ticks, for a pending act to be taken up by its goal. Once it reaches 0 while
     * nothing is active and cooldown is also at or below 0, m_8024_ drops the pending act.
     */
    public int resetCooldown = 0;
    /**
     * Counts ticks with no target. Once past 80, m_8119_ heals 1% of m_21233_() every tick until
     * m_6710_ receives a non-null target.
     */
    public int noTargetCount = 0;
    /**
     * Strafe ticks used by WarderMeleeApproachGoal, which closes in after 15. m_8024_ adds 2
     * whenever a pick finds nothing, so failed picks shorten the strafe.
     */
    private int circleTime = 0;
    public boolean circlingClockwise = true;
    /**
     * Stacks by one on each health loss handled by m_21153_ and drains by one every second tick.
     * Only the first 6 stacks count, each cutting 10% of the loss.
     */
    private int damageReduceLevel = 0;

    /**
     * Constructor order is animation length in ticks, animation id, damage multiplier, range
     * multiplier, canTurn, arc in degrees, willLunge, extraAnimated and the hit keyframes. The
     * keyframes go into AttackAnimationData, whose attack map getWarmupTime reads.
     */
    public enum AttackType {
        HEAVY_CUT(40, "heavy_cut", 1.4F, 1.0F, false, 30, false, false, 20),
        LEFT_HORIZONTAL(19, "horizontal_slash", 1.0F, 1.0F, false, 120, true, true, 14),
        RUSH_UPWARD(27, "rush_upward", 1.0F, 1.0F, false, 30.0F, true, false, 18),
        DAGGER_SLASH(30, "dagger_slash", 1.0F, 1.0F, true, 120.0F, false, true, 12),
        RIGHT_HORIZONTAL(19, "right_slash", 0.6F, 0.9F, true, 120.0F, false, true, 9),
        STOMP(17, "stomp", 0.7F, 4.0F, false, 60.0F, false, false, 13),
        BLOCK_BACK(48, "block_back", 0.0F, 114.0F, false, 360.0F, false, false, 21);

        public final AttackAnimationData data;
        public final float damageMul;
        /**
         * Scales meleeRange in canDamageTarget. STOMP's 4.0 gives a 14-block reach, and
         * BLOCK_BACK's 114.0 makes reach effectively unlimited.
         */
        public final float rangeModifier;
        public final boolean canTurn;
        /**
         * Full width of the hit arc. canDamageTarget allows half on each side, so 120 accepts
         * targets within 60 degrees of facing and 360 accepts any bearing.
         */
        public final float degree;
        public final boolean willLunge;
        /**
         * This flag, not ActType.extraAnimated, picks the branch in WarderActGoal.m_8037_. Only
         * LEFT_HORIZONTAL, DAGGER_SLASH and RIGHT_HORIZONTAL set it, so only those chase the
         * target during warmup and set NO_GRAVITY_TIME.
         */
        public final boolean extraAnimated;

        AttackType(int length, String animId, float dmgMul, float rangeMul, boolean canTurn, float degree, boolean willLunge, boolean extraAnimated, int... hits) {
            this.data = new AttackAnimationData(length, animId, hits);
            this.damageMul = dmgMul;
            this.rangeModifier = rangeMul;
            this.canTurn = canTurn;
            this.degree = degree;
            this.willLunge = willLunge;
            this.extraAnimated = extraAnimated;
        }
    }

    /**
     * The ids are persisted in saved tags and sent as synced bytes, so changing one breaks saved
     * pending acts and client decoding. NONE is the only entry with null data, and most code
     * null-checks data for that reason.
     */
    public enum ActType {
        NONE(0, null,true, false, false, false),
        HEAVY_CUT(1, AttackType.HEAVY_CUT, false, true, true, true),
        LEFT_HORIZONTAL(2, AttackType.LEFT_HORIZONTAL, false, true, true, true),
        RIGHT_HORIZONTAL(3, AttackType.RIGHT_HORIZONTAL, true, true, true, true),
        STOMP(6,AttackType.STOMP,false, false, false, false),
        RUSH_UPWARD(10, AttackType.RUSH_UPWARD, false, false, true, true),
        DAGGER_SLASH(11, AttackType.DAGGER_SLASH, true, true, false, true),
        BLOCK_BACK(12,AttackType.BLOCK_BACK,false, false, false, false);
        public final int id;
        public final AttackType data;
        /**
         * Read only by shouldBeExtraAnimated. The goal tick branches on AttackType.extraAnimated
         * instead.
         */
        public final boolean extraAnimated;
        public final boolean noGravity;
        /**
         * Lets performAttack retry at 1.25 times the widened reach, for half damage, when the
         * normal reach check fails.
         */
        public final boolean isSwordAttack;
        public final boolean willCost;


        ActType(int id, AttackType data, boolean extraAnimated, boolean noGravity, boolean isSwordAttack, boolean willCost) {
            this.id = id;
            this.data = data;
            this.extraAnimated = extraAnimated;
            this.noGravity = noGravity;
            this.isSwordAttack = isSwordAttack;
            this.willCost = willCost;
        }

        /**
         * A linear scan over values(). An id that matches no entry yields NONE, so a bad saved or
         * synced value leaves the warder idle instead of throwing.
         */
        public static ActType getFromId(int id) {
            for (ActType at : values()) {
                if (at.id == id) return at;
            }
            return NONE;
        }
    }


    /**
     * Installs the custom look and move controls built further down in place of the ones made by
     * super.
     */
    public SpellWarderServent(EntityType<? extends AbstractSpellCastingSummoned> type, Level level) {
        super(type, level);
        this.f_21364_ = 25;
        this.f_21365_ = this.createLookControl();
        this.f_21342_ = this.createMoveControl();
    }

    public SpellWarderServent(Level level) {
        this(GoetyReg.SPELL_WARDER.get(), level);
    }

    /**
     * Registers a default for every synced accessor. The getters and setters below depend on this
     * running first; the act defaults of 0 decode to NONE.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ACT_TYPE, (byte) 0);
        this.f_19804_.m_135372_(PRE_ACT_TYPE, (byte) 0);
        this.f_19804_.m_135372_(JUMPING_TIME, 0);
        this.f_19804_.m_135372_(BLOCKING_TIME, 0);
        this.f_19804_.m_135372_(IS_PREPARING, false);
        this.f_19804_.m_135372_(OFFHAND_ITEM_ICON, ItemStack.f_41583_);
        this.f_19804_.m_135372_(NO_GRAVITY_TIME, 0);
        this.f_19804_.m_135372_(WILL_ATTACKBACK, false);
    }

    /**
     * Counts calls and, only on the server and only once the counter reaches 70, broadcasts entity
     * event 60 and removes the entity with KILLED. The m_213877_ check keeps the removal from
     * repeating.
     */
    protected void m_6153_() {
        ++this.f_20919_;
        if (f_20919_ >= 70 && !m_9236_().m_5776_() && !m_213877_()) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    public boolean m_21525_() {
        return false;
    }

    /**
     * On the server this returns the local field. On the client it decodes the synced byte, which
     * lags the server by one sync.
     */
    public ActType getActType() {
        return !f_19853_.f_46443_ ? activeAction : ActType.getFromId(this.f_19804_.m_135370_(ACT_TYPE));
    }

    /**
     * The local field is written on both sides, but only the server writes the synced byte. A
     * client-side call therefore changes nothing another side can see.
     */
    public void setActType(ActType type) {
        this.activeAction = type;
        if (!f_19853_.f_46443_) {
            this.f_19804_.m_135381_(ACT_TYPE, (byte) type.id);
        }
    }

    public int getJumpingTime() {
        return this.f_19804_.m_135370_(JUMPING_TIME);
    }

    /**
     * Needs both the parent's answer and the act's own flag, so NONE, which has extraAnimated
     * true, defers to the parent while idle.
     */
    @Override
    public boolean shouldBeExtraAnimated() {
        return super.shouldBeExtraAnimated() && (getActType().extraAnimated);
    }

     /**
      * Overload chain: this one fixes scale at 0.7, the boolean overload maps vertical to a tilt
      * of 90 or 0, and the float overload fixes reach at 2.0.
      */
     public void spawnSlashParticle(boolean mirrored, boolean vertical) {
        spawnSlashParticle(mirrored, vertical, 0.7F);
    }
     /**
      * The hit point is the bounding-box centre, pushed reach blocks along the flattened facing
      * and raised by 0.3 times m_20192_(). With a main-hand item enchanted with
      * Enchantments.f_44981_, a flame strike is spawned along the full facing vector with tilt
      * ignored. Otherwise a slash particle is spawned along the flat facing with the given tilt.
      * Nothing spawns on the client.
      */
     public void spawnSlashParticle(boolean mirrored, float tilt, float scale, float reach) {
        Vec3 forward = this.m_20156_();
        Vec3 horizontal = new Vec3(forward.f_82479_, 0.0, forward.f_82481_).m_82541_();

        Vec3 hitLocation = this.m_20191_().m_82399_().m_82549_(horizontal.m_82490_(reach)).m_82520_(0, (double) this.m_20192_() * 0.3, 0);

        if (!this.f_19853_.f_46443_) {
            if (this.m_21205_().getEnchantmentLevel(Enchantments.f_44981_) > 0) {
                MagicManager.spawnParticles(this.f_19853_, new FlameStrikeParticleOptions(
                                (float) forward.f_82479_, (float) forward.f_82480_, (float) forward.f_82481_, mirrored, false, scale),
                        hitLocation.f_82479_, hitLocation.f_82480_, hitLocation.f_82481_, 1, 0
                        , 0, 0, 0, true);
            } else {
                MagicManager.spawnParticles(this.f_19853_, new SlashParticleOptions(
                                (float) horizontal.f_82479_, (float) horizontal.f_82480_, (float) horizontal.f_82481_, mirrored, tilt, scale),
                        hitLocation.f_82479_, hitLocation.f_82480_, hitLocation.f_82481_, 1, 0, 0, 0, 0, true);
            }
        }
    }
    public void spawnSlashParticle(boolean mirrored, float tilt, float scale) {
        spawnSlashParticle(mirrored, tilt, scale,2.0f);
    }
    public void spawnSlashParticle(boolean mirrored, boolean vertical, float scale) {
        spawnSlashParticle(mirrored, vertical ? 90.0f : 0.0f, scale);
    }

    /**
     * Mirrors setActType: the local field is always set, and the synced byte only from the server.
     */
    public void setPreActType(ActType type) {
        this.preActType = type;
        if (!f_19853_.f_46443_) {
            this.f_19804_.m_135381_(PRE_ACT_TYPE, (byte) type.id);
        }
    }

    public ActType getPreActType() {
        return !f_19853_.f_46443_ ? preActType : ActType.getFromId(this.f_19804_.m_135370_(PRE_ACT_TYPE));
    }

    public void setJumpingTime(int t) {
        this.f_19804_.m_135381_(JUMPING_TIME, t);
    }

    /**
     * Any act other than NONE counts, which makes every WarderActGoal and WarderMeleeApproachGoal
     * refuse to start and makes the approach goal stop.
     */
    @Override
    public boolean isCasting() {
        return getActType() != ActType.NONE;
    }

    /**
     * Blocking is purely a countdown. m_8024_ decrements it each call and BlockBackGoal refreshes
     * it to 2 every tick.
     */
    @Override
    public boolean m_21254_() {
        return getBlockingTime() > 0;
    }

    public int getBlockingTime() {
        return this.f_19804_.m_135370_(BLOCKING_TIME);
    }

    public void setBlocking(int value) {
        this.f_19804_.m_135381_(BLOCKING_TIME, value);
    }

    public boolean isPreparing() {
        return this.f_19804_.m_135370_(IS_PREPARING);
    }

    public void setPreparing(boolean preparing) {
        this.f_19804_.m_135381_(IS_PREPARING, preparing);
    }
    public void setWillAttackback(boolean willAttackback) {
        this.f_19804_.m_135381_(WILL_ATTACKBACK, willAttackback);
    }
    public boolean getWillAttackback() {
        return this.f_19804_.m_135370_(WILL_ATTACKBACK);
    }

    public int getNoGravityTime() {
        return this.f_19804_.m_135370_(NO_GRAVITY_TIME);
    }

    public void setNoGravityTime(int time) {
        this.f_19804_.m_135381_(NO_GRAVITY_TIME, time);
    }

    public ItemStack getOffhandItemIcon() {
        return this.f_19804_.m_135370_(OFFHAND_ITEM_ICON);
    }

    public void setOffhandItemIcon(ItemStack item) {
        this.f_19804_.m_135381_(OFFHAND_ITEM_ICON, item);
    }
    /**
     * For a SpellWarderServent, cancels removal of any effect that is not a MagicMobEffect and
     * whose m_19557_() is above zero. Other effects leave through other paths.
     */
    @SubscribeEvent
    public static void noRemoveEffect(MobEffectEvent.Remove event) {
        if(event.getEntity() instanceof SpellWarderServent) {
            MobEffectInstance eff = event.getEffectInstance();
            if(eff != null && !(eff.m_19544_() instanceof MagicMobEffect) && eff.m_19557_() >0) {
                event.setCanceled(true);
            }
        }
    }


    /**
     * Clients always get an empty stack here. What they can show comes from the synced
     * OFFHAND_ITEM_ICON, which the dagger and block-back goals set.
     */
    @Override
    @NotNull
    public ItemStack m_21206_() {
        if (this.f_19853_.f_46443_) {
            return ItemStack.f_41583_;
        }
        return super.m_21206_();
    }

    /**
     * All act goals use an empty flag set, so none of them conflict with each other or with the
     * approach goal over flags. Only one runs at a time because m_8036_ requires the pending act
     * to match and nothing to be casting.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(5, new WarderMeleeApproachGoal(this));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(2, new HeavyCutGoal(this));
        this.f_21345_.m_25352_(4, new LeftHorizontalGoal(this));
        this.f_21345_.m_25352_(4, new RightHorizontalGoal(this));
        this.f_21345_.m_25352_(5, new StompGoal(this));
        this.f_21345_.m_25352_(1, new RushUpwardGoal(this));
        this.f_21345_.m_25352_(1, new DaggerSlashGoal(this));
        this.f_21345_.m_25352_(1, new BlockBackGoal(this));
    }


    /**
     * Base reach for every distance rule: attackPool, canDamageTarget and the approach goal's
     * speed bands all multiply this 3.5.
     */
    public float meleeRange() {
        return 3.5F;
    }

    /**
     * Yaw is atan2(dz, dx) in degrees minus 90. A target straight along +z gives atan2(1, 0) = 90,
     * so the yaw is 0. The same value goes to all three rotation setters so they agree.
     */
    public void faceTarget(LivingEntity target) {
        if (target == null) return;
        double dx = target.m_20185_() - m_20185_();
        double dz = target.m_20189_() - m_20189_();
        float yRot = (float) (Mth.m_14136_(dz, dx) * (180F / (float) Math.PI)) - 90F;
        this.m_5618_(yRot);
        this.m_5616_(yRot);
        this.m_146922_(yRot);
    }

    /**
     * Three gates in order: distance within 3.5 times rangeModifier, bearing within half the arc,
     * and line of sight only beyond 2 blocks. For LEFT_HORIZONTAL, a target 3 blocks away and 50
     * degrees off facing passes the 3.5 range and the 60-degree half-arc.
     */
    public boolean canDamageTarget(LivingEntity target, ActType attack) {
        if (target == null || !target.m_6084_()) return false;
        float range = meleeRange() * attack.data.rangeModifier;

        if (this.m_20270_(target) > range) return false;

        if (attack.data.degree > 0) {
            double dx = target.m_20185_() - this.m_20185_();
            double dz = target.m_20189_() - this.m_20189_();
            double targetAngle = Math.atan2(dz, dx) * (180.0 / Math.PI) - 90;
            double angleDiff = Math.abs(targetAngle - this.m_146908_());
            // Folds the difference into 0 to 180, so 350 degrees is treated as a 10-degree offset.
            if (angleDiff > 180.0) angleDiff = 360 - angleDiff;
            if (angleDiff > attack.data.degree * 0.5) return false;
        }

        double dist = this.m_20270_(target);
        if (dist > 2.0) {
            return Utils.hasLineOfSight(this.f_19853_, this, target, true);
        }
        return true;
    }

    /**
     * Same gates, but reach is (meleeRange + 1) times rangeModifier times rangeMul. With modifier
     * 1.0 and rangeMul 1.25 that is 4.5 × 1.25 = 5.625 blocks.
     */
    public boolean canDamageTarget(LivingEntity target, ActType attack, float rangeMul) {
        if (target == null || !target.m_6084_()) return false;
        float range =(meleeRange() + 1) * attack.data.rangeModifier * rangeMul;

        if (this.m_20270_(target) > range) return false;

        if (attack.data.degree > 0) {
            double dx = target.m_20185_() - this.m_20185_();
            double dz = target.m_20189_() - this.m_20189_();
            double targetAngle = Math.atan2(dz, dx) * (180.0 / Math.PI) - 90;
            double angleDiff = Math.abs(targetAngle - this.m_146908_());
            if (angleDiff > 180.0) angleDiff = 360 - angleDiff;
            if (angleDiff > attack.data.degree * 0.5) return false;
        }

        double dist = this.m_20270_(target);
        if (dist > 2.0) {
            return Utils.hasLineOfSight(this.f_19853_, this, target, true);
        }
        return true;
    }

    /**
     * Damage is (the f_22281_ attribute + 5% of the target's m_21233_()) times damageMul, halved
     * for the widened sword reach. With an attribute of 1 and a target m_21233_() of 100,
     * HEAVY_CUT gives (1 + 5) × 1.4 = 8.4, or 4.2 at widened reach. Both a miss and a rejected hit
     * play the same sound and return false.
     */
    public boolean performAttack(LivingEntity target, ActType type) {
        boolean extendedReach = false;
        if (!canDamageTarget(target, type)) {
            if (!type.isSwordAttack || !canDamageTarget(target, type, 1.25F)) {
                m_5496_(SoundEvents.f_12317_, 1.0F, 1.0F);
                return false;
            } else {
                extendedReach = true;
            }
        }

        DamageSource source = m_269291_().m_269333_(this);
        float base = (float) m_21133_(Attributes.f_22281_);
        float percent = 0.05f;
        float damage = (base + (target.m_21233_() * percent)) * type.data.damageMul;
        if(extendedReach) damage = damage * 0.5F;
        // Under MobEffects.f_19600_, 2% of the target's m_21233_() is added after the multipliers,
        // so it is neither scaled nor halved.
        if (m_21023_(MobEffects.f_19600_)) {
            damage += target.m_21233_()*0.02F;
        }
        // The stored message is the floor that onHurtLast applies at half value. HEAVY_CUT
        // overwrites it with 15% of the target's m_21233_(), so a target at 100 gets a floor of
        // 7.5 whatever the rolled damage.
        if (source instanceof IDamageSource ds) {
            ds.isscsw$setDamageMessage(damage);
            if(type.equals(ActType.HEAVY_CUT)) {
                ds.isscsw$setDamageMessage(target.m_21233_()*0.15F);
            }
        }

        boolean hurt = this.tryHurtTarget(target, source, damage);

        if (hurt) {
            m_5496_(SoundRegistry.KEEPER_SWORD_IMPACT.get(), 1.0F, 1.0F);
        } else {
            m_5496_(SoundEvents.f_12317_, 1.0F, 1.0F);
        }

        return hurt;
    }

    /**
     * Knockback is the f_22282_ attribute plus the enchantment bonus for living targets. Fire is
     * applied before the hit lands, at 4 per enchantment level. Knockback and the two follow-up
     * calls run only when the hit succeeds.
     */
    private boolean tryHurtTarget(Entity target, DamageSource source, float damage) {
        float knockback = (float) this.m_21133_(Attributes.f_22282_);
        if (target instanceof LivingEntity) {
            knockback += (float) EnchantmentHelper.m_44894_(this);
        }

        int fire = EnchantmentHelper.m_44914_(this);
        if (fire > 0) {
            target.m_20254_(fire * 4);
        }

        boolean hurt = target.m_6469_(source, damage);
        if (hurt) {
            if (knockback > 0.0F && target instanceof LivingEntity living) {
                // Pushes at half strength along the sine and minus cosine of this mob's yaw, then
                // keeps only 60% of its own horizontal motion.
                living.m_147240_(knockback * 0.5F, Mth.m_14031_(this.m_146908_() * ((float) Math.PI / 180F)), -Mth.m_14089_(this.m_146908_() * ((float) Math.PI / 180F)));
                this.m_20256_(this.m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
            }

            this.m_19970_(this, target);
            this.m_21335_(target);
        }

        return hurt;
    }


    /**
     * A single controller with a 3-tick transition. queuedAnimation is a one-shot override that
     * the next predicate call consumes, and lastAnimId forces a reset whenever the chosen state
     * changes.
     */
    private final AnimationController<SpellWarderServent> master =
            new AnimationController<>(this, "master", 3, this::predicate);
    private RawAnimation queuedAnimation = null;
    private String lastAnimId = "";

    /**
     * Priority order: queued animation, then the active act's animation id, then preparing, then
     * blocking, then idle. Dying swaps the id after the change check, so the reset is based on the
     * state chosen before death.
     */
    private PlayState predicate(software.bernie.geckolib.core.animation.AnimationState<SpellWarderServent> event) {
        if (queuedAnimation != null) {
            event.getController().forceAnimationReset();
            event.getController().setAnimation(queuedAnimation);
            queuedAnimation = null;
            return PlayState.CONTINUE;
        }

        ActType type = getActType();
        String animId;

        if (type != ActType.NONE && type.data != null) {
            animId = type.data.data.animationId;
        } else if (isPreparing()) {
            animId = "is_preparing";
        } else if (m_21254_()) {
            animId = "blocking";
        } else {
            animId = "idle";
        }

        if (!animId.equals(lastAnimId)) {
            event.getController().forceAnimationReset();
            lastAnimId = animId;
        }

        if (m_21224_()) {
            animId = "dead";
        }

        // 攻击动画用播放，其余动画用循环
        if (type != ActType.NONE && type.data != null) {
            // 攻击动画：播放一次
            event.getController().setAnimation(RawAnimation.begin().thenPlay(animId));
        } else {
            // idle/blocking/preparing 等状态动画：循环
            event.getController().setAnimation(RawAnimation.begin().thenLoop(animId));
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(software.bernie.geckolib.core.animation.AnimatableManager.ControllerRegistrar registrar) {
        registrar.add(master);
    }

    /**
     * Takes effect on the next predicate call, which resets the controller and clears the queue,
     * so only the last call before that call plays.
     */
    public void playAnimation(String anim) {
        queuedAnimation = RawAnimation.begin().thenPlay(anim);
    }

    @Override
    public boolean isAnimating() {
        return this.master.getAnimationState() != software.bernie.geckolib.core.animation.AnimationController.State.STOPPED;
    }

    /**
     * Everything here runs only on the server. Cooldowns and the synced jumping and no-gravity
     * timers tick down by one while positive, and damageReduceLevel drains on even tick counts
     * only.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!this.f_19853_.f_46443_) {
            if (cooldown > 0) cooldown--;
            if (this.m_5448_() == null) {
                noTargetCount++;
                if (noTargetCount > 80) {
                    this.m_5634_(this.m_21233_() * 0.01F);
                }
            }

            if (rushUpwardCooldown > 0) rushUpwardCooldown--;
            if (stompCooldown > 0) stompCooldown--;
            if (heavyCutCooldown > 0) heavyCutCooldown--;
            if (resetCooldown > 0) resetCooldown--;
            if (getJumpingTime() > 0) setJumpingTime(getJumpingTime() - 1);

            if (damageReduceLevel > 0 && f_19797_ % 2 == 0) {
                damageReduceLevel--;
            }

            if (getNoGravityTime() > 0) setNoGravityTime(getNoGravityTime() - 1);

            ItemStack stack = m_21205_();
            // Every 8 ticks, the enchantments on the main-hand item add ambient particles. The
            // count is ten times m_82309_() of the bounding box, spread over the box's extents.
            if (f_19797_ % 8 == 0) {
                AABB box = this.m_20191_();
                Vec3 spawn = box.m_82399_();
                if (stack.getEnchantmentLevel(Enchantments.f_44965_) > 0) {
                    MagicManager.spawnParticles(this.f_19853_, ParticleTypes.f_123809_, spawn.f_82479_, spawn.f_82480_, spawn.f_82481_, (int) (box.m_82309_() * 10.0), box.m_82362_(), box.m_82376_(), box.m_82385_(), 0.2D, true);
                }
                if (stack.getEnchantmentLevel(Enchantments.f_44988_) > 0) {
                    MagicManager.spawnParticles(this.f_19853_, ParticleTypes.f_123797_, spawn.f_82479_, spawn.f_82480_, spawn.f_82481_, (int) (box.m_82309_() * 10.0), box.m_82362_(), box.m_82376_(), box.m_82385_(), 0.2D, true);
                }
            }
        }
    }

    /**
     * Only a non-null target resets the idle counter; clearing the target lets the count resume.
     */
    @Override
    public void m_6710_(LivingEntity target) {
        if (target != null) {
            noTargetCount = 0;
        }
        super.m_6710_(target);
    }

    /**
     * Runs the act scheduler before super. When nothing is active or pending and cooldown is at or
     * below 0, it picks an act and opens an 8-tick window. A pending act whose goal has not
     * started by the time the window and cooldown run out is dropped. The mob turns to face the
     * target unless the active act forbids turning.
     */
    @Override
    protected void m_8024_(){
        LivingEntity target = this.m_5448_();

        if(target != null) {
            ActType currentAct = getActType();

            if (currentAct == ActType.NONE && getPreActType() == ActType.NONE && cooldown <= 0) {
                ActType selected = selectAttackByWeight();
                if (selected != ActType.NONE) {
                    setPreActType(selected);
                    resetCooldown = 8;

                } else {
                    circleTime += 2;
                }
            }

            if (currentAct == ActType.NONE && getPreActType() != ActType.NONE && resetCooldown <= 0 && cooldown <= 0) {
                setPreActType(ActType.NONE);
            }

            if (currentAct == ActType.NONE || (currentAct.data != null && currentAct.data.canTurn)) {
                faceTarget(target);
            }
        }

        // Stance logic runs only while nothing is pending or the window has closed. With a reach
        // of 3.5, beyond 8.75 blocks the mob blocks, and beyond 7 blocks when not blocking it
        // prepares. The decrement below runs in the same call, so a refresh to 5 reads 4
        // afterwards and blocking lasts 4 more calls once the target comes closer.
        if (getPreActType() == ActType.NONE || resetCooldown <= 0) {
            if (target != null) {
                float dist = this.m_20270_(target);
                float range = meleeRange();
                boolean casting = isCasting();

                if (!casting && dist > range * 2.5F) {
                    setBlocking(5);
                    setPreparing(false);
                }

                if (!casting && !m_21254_() && dist > range * 2.0F) {
                    setPreparing(true);
                }
            } else {
                setPreparing(false);
                setBlocking(0);
            }

            if (m_21254_()) {
                setBlocking(getBlockingTime() - 1);
            }
        }
        super.m_8024_();
    }
    /**
     * Each of these two overrides sends the player an EntityEventPacket for this entity: byte 1
     * from this one and byte 0 from the next.
     */
    @Override
    public void m_6457_(@NotNull ServerPlayer pPlayer) {
        super.m_6457_(pPlayer);
        PacketDistributor.sendToPlayer(pPlayer, new EntityEventPacket(this, (byte) 1));
    }

    @Override
    public void m_6452_(@NotNull ServerPlayer pPlayer) {
        super.m_6452_(pPlayer);
        PacketDistributor.sendToPlayer(pPlayer, new EntityEventPacket(this, (byte) 0));
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
    }

    /**
     * While blocking, a spell or IS_MAGIC hit above a quarter of m_21233_() goes straight through
     * without the cuts below. Any other hit with a non-null m_7639_() is refused. During
     * BLOCK_BACK the first refused hit arms the counterattack and shows the lightning bottle icon.
     * Hits with a null m_7639_() fall through even while blocking.
     */
    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        if (this.m_21254_()) {
            if ((source instanceof SpellDamageSource||source.m_269533_(ModTags.IS_MAGIC)) && amount > this.m_21233_() / 4) {
                return super.m_6469_(source, amount);
            }

            if (source.m_7639_() != null) {
                if(getActType()==ActType.BLOCK_BACK&&!getWillAttackback()){
                    this.m_5496_(SoundEvents.f_11669_, 11.0F, 1.0F);
                    this.setWillAttackback(true);
                    this.setOffhandItemIcon(new ItemStack(ItemRegistry.LIGHTNING_BOTTLE.get()));
                } else
                    this.m_5496_(SoundEvents.f_12346_, 11.0F, 1.0F);
                return false;
            }
        }

        // Tests the direct m_7640_() entity, so any projectile hit is cut to 75% here before
        // m_6475_ applies its own projectile factors.
        if (source.m_7640_() instanceof Projectile) {
            amount *= 0.75f;
        }

        if (this.f_19797_ < 10 && source.m_276093_(DamageTypes.f_268612_)) {
            Utils.doMobBreakSuffocatingBlocks(this);
        }

        // Hits with an entity source landing while idle and preparing have a 10% chance, or 40%
        // with Enchantments.f_44965_ on the main hand, to be parried. A parry cancels the hit and
        // queues BLOCK_BACK with a 3-tick window for its goal to start.
        if (getActType().equals(ActType.NONE) && isPreparing() && source.m_7639_() != null) {
            float chance = 0.1F;
            if (this.m_21205_().getEnchantmentLevel(Enchantments.f_44965_) > 0) chance += 0.3F;

            if (this.f_19796_.m_188501_() < chance) {
                setPreActType(ActType.BLOCK_BACK);
                this.m_5496_(SoundEvents.f_11669_, 11.0F, 1.0F);
                resetCooldown = 3;
                return false;
            }
        }

        // Non-magic hits whose m_7639_() is an AbstractSpellCastingMob are cut to 60%, except
        // while m_6060_() is true.
        if (!this.m_6060_() && source.m_7639_() instanceof AbstractSpellCastingMob && !source.m_269533_(ModTags.IS_MAGIC)) {
            amount *= 0.6f;
        }
        return super.m_6469_(source, amount);
    }

    /**
     * Forge's hurt hook runs first and can end the hit at zero. Then m_21161_ and m_6515_ adjust
     * the amount, m_6103_() absorbs what it can, and Forge's damage hook sees only the remainder.
     * The quarter-of-m_21233_() test below uses the amount before absorption and after m_21161_
     * and m_6515_.
     */
    protected void m_6475_(@NotNull DamageSource source, float amout) {
        if (!m_6673_(source)) {
            amout = ForgeHooks.onLivingHurt(this, source, amout);
            if (amout <= 0) return;
            amout = m_21161_(source, amout);
            amout = m_6515_(source, amout);
            float damageToApply = Math.max(amout - m_6103_(), 0.0F);
            m_7911_(m_6103_() - (amout - damageToApply));
            damageToApply = ForgeHooks.onLivingDamage(this, source, damageToApply);
            if (!m_6060_() && source.m_276093_(DamageTypes.f_268566_)) {
                damageToApply *= 0.4F;
            }

            // Magic below a quarter of m_21233_() is cut to 30%; with m_21233_() at 320, a
            // 60-point spell lands as 18. Arrow and wither-skull projectiles take 1.2 times, and
            // every other projectile takes 0.1 times.
            if (source instanceof SpellDamageSource||source.m_269533_(ModTags.IS_MAGIC)) {
                if (amout < this.m_21233_() / 4) {
                    damageToApply *= 0.3f;
                }
            } else if (source.m_7640_() instanceof Projectile) {
                if (source.m_7640_() instanceof AbstractArrow || source.m_7640_() instanceof WitherSkull) {
                    damageToApply *= 1.2f;
                } else {
                    damageToApply *= 0.1f;
                }
            }

            if (source.m_269533_(DamageTypeTags.f_268415_)) {
                damageToApply *= 0.2f;
            }
            // Flat additions come after all multipliers. For a non-magic hit, the
            // DamageTypeTags.f_268745_ tag adds 2 and a null m_7639_() adds 1, so an unowned fall
            // in that tag gains 3.
            if (!source.m_269533_(ModTags.IS_MAGIC)){
                if(source.m_269533_(DamageTypeTags.f_268745_)) {
                    damageToApply +=2f;
                }
                if(source.m_7639_()==null) {
                    damageToApply +=1f;
                }
            }


            // Hits with a non-null m_7639_() go through the m_21153_ override and are skipped
            // entirely while blocking. Others go through setHealthNoBlock, which only applies the
            // 2-point cut.
            if (damageToApply != 0.0F) {
                this.m_21231_().m_289194_(source, damageToApply);
                if (source.m_7639_() != null) {
                    this.m_21153_(this.m_21223_() - damageToApply);
                } else {
                    setHealthNoBlock(this.m_21223_() - damageToApply);
                }
                this.m_7911_(this.m_6103_() - damageToApply);
                this.m_146850_(GameEvent.f_223706_);
            }
        }
    }

    /**
     * Any health drop first loses up to 2 points and is then cut by 10% per damageReduceLevel
     * stack, up to 6. From 300 to 280 at 3 stacks: the 20 drop becomes 18, then 18 − 5.4 = 12.6,
     * so health lands at 287.4. While blocking, any drop is ignored and nothing is stored.
     * Increases pass through untouched.
     */
    @Override
    public void m_21153_(float health) {
        if (health < this.m_21223_()) {
            health += Math.min(2.0f,this.m_21223_() - health);
            if (this.m_21254_()) return;
            float damage = this.m_21223_() - health;
            damage = damage - Math.min(damageReduceLevel, 6) * 0.1f * damage;
            health = this.m_21223_() - damage;
            damageReduceLevel++;
        }
        super.m_21153_(health);
    }

    /**
     * Same 2-point cut as m_21153_, but it ignores blocking and neither reads nor adds
     * damageReduceLevel stacks.
     */
    public void setHealthNoBlock(float health) {
        if( health < this.m_21223_()) {
            health += Math.min(2.0f, this.m_21223_() - health);
        }
        super.m_21153_(health);
    }
    public int m_146888_() {
        return 0;
    }

    @Override
    @NotNull
    public MobType m_6336_() {
        return MobType.f_21643_;
    }

    /**
     * Adds immunity to the DamageTypeTags.f_268549_ tag on top of the parent's rules.
     */
    @Override
    public boolean m_6673_(@NotNull DamageSource src) {
        return super.m_6673_(src) || src.m_269533_(DamageTypeTags.f_268549_);
    }

    /**
     * Whatever the random source or difficulty, the main hand gets SPELL_BANE, whose enchantments
     * drive the particles, parry chance and flame slash.
     */
    protected void m_213945_(@NotNull RandomSource rand, @NotNull DifficultyInstance dif) {
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(RegistryItem.SPELL_BANE.get()));
    }

    /**
     * Base attribute values. f_22281_ feeds every attack formula and f_22282_ the knockback in
     * tryHurtTarget.
     */
    public static AttributeSupplier.Builder prepareAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22281_, 1)
                .m_22268_(Attributes.f_22276_, 320)
                .m_22268_(Attributes.f_22277_, 50)
                .m_22268_(Attributes.f_22278_,114.514)
                .m_22268_(Attributes.f_22284_, 14)
                .m_22268_(Attributes.f_22285_, 10)
                .m_22268_(Attributes.f_22282_, 1)
                .m_22268_(RegistryAttribute.EX_PROTECT_LEVEL.get(), 9)
                .m_22268_(ForgeMod.STEP_HEIGHT_ADDITION.get(), 2)
                .m_22268_(ForgeMod.ENTITY_REACH.get(), 3.5F)
                .m_22268_(Attributes.f_22279_, 0.2);
    }

    /**
     * Saves the scheduler state: cooldown as a double, the per-attack cooldowns, the pending act
     * by id, and lastActs as a count plus keys LastAct0, LastAct1 and so on.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128347_("Cooldown", cooldown);
        tag.m_128405_("RushUpwardCooldown", rushUpwardCooldown);
        tag.m_128405_("StompCooldown", stompCooldown);
        tag.m_128405_("ResetCooldown", resetCooldown);
        tag.m_128405_("PreActType", preActType.id);

        tag.m_128405_("LastActCount", lastActs.size());
        for (int i = 0; i < lastActs.size(); i++) {
            tag.m_128405_("LastAct" + i, lastActs.get(i).id);
        }
    }

    /**
     * The count is capped at 32 so a corrupted or huge stored count cannot loop unbounded. Ids are
     * decoded through getFromId, so unknown ones become NONE.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        cooldown = tag.m_128459_("Cooldown");
        rushUpwardCooldown = tag.m_128451_("RushUpwardCooldown");
        stompCooldown = tag.m_128451_("StompCooldown");
        resetCooldown = tag.m_128451_("ResetCooldown");
        preActType = ActType.getFromId(tag.m_128451_("PreActType"));

        lastActs.clear();
        int lastActCount = tag.m_128451_("LastActCount");
        if (lastActCount > 32) lastActCount = 32;
        for (int i = 0; i < lastActCount; i++) {
            lastActs.add(ActType.getFromId(tag.m_128451_("LastAct" + i)));
        }
    }

    /**
     * Uses Forge's spawning packet so that writeSpawnData and readSpawnData run for this entity.
     */
    @NotNull
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    public void writeSpawnData(FriendlyByteBuf buffer) {
    }

    /**
     * Writes nothing extra. On arrival the client copies the current m_146908_() into five fields
     * so they all start equal.
     */
    public void readSpawnData(FriendlyByteBuf buffer) {
        float y = this.m_146908_();
        this.f_20883_ = y;
        this.f_20884_ = y;
        this.f_20885_ = y;
        this.f_20886_ = y;
        this.f_19859_ = y;
    }

    /**
     * The look control passes its third argument scaled by 2.5 to super.
     */
    @Override
    protected LookControl createLookControl() {
        return new LookControl(this) {
            @Override
            protected float m_24956_(float x, float y, float z) {
                return super.m_24956_(x, y, z * 2.5F);
            }
        };
    }

    /**
     * Within about 0.71 blocks (squared distance under 0.5) of the wanted x and z, the first
     * argument is returned unchanged. Otherwise super receives the third argument quartered.
     */
    protected MoveControl createMoveControl() {
        return new MoveControl(this) {
            @Override
            protected float m_24991_(float x, float y, float z) {
                double dx = this.f_24975_ - this.f_24974_.m_20185_();
                double dz = this.f_24977_ - this.f_24974_.m_20189_();
                if ((dx * dx + dz * dz) < 0.5) return x;
                return super.m_24991_(x, y, z * 0.25F);
            }
        };
    }

    /**
     * For paths of more than two nodes whose ends differ in height by at most 2 blocks, a collider
     * ray is cast between the ends at 0.75 above each. If it misses, the path is replaced by a
     * two-node start-to-end path advanced to index 1, so the mob walks straight. Any exception,
     * including a null end node, falls back to the original path.
     */
    @NotNull
    protected PathNavigation m_6037_(@NotNull Level world) {
        return new GroundPathNavigation(this, world) {
            @Override
            public boolean m_26536_(Path pPath, double pSpeed) {
                if (pPath != null && pPath.m_77398_() > 2) {
                    try {
                        Vec3 startPos = pPath.m_77375_(0).m_164701_();
                        Vec3 endPos = Objects.requireNonNull(pPath.m_77395_()).m_164701_();

                        if (Math.abs(startPos.f_82480_ - endPos.f_82480_) <= 2) {
                            if (this.f_26495_.m_45547_(new ClipContext(
                                    startPos.m_82520_(0, 0.75, 0),
                                    endPos.m_82520_(0, 0.75, 0),
                                    ClipContext.Block.COLLIDER,
                                    ClipContext.Fluid.NONE,
                                    null
                            )).m_6662_() == HitResult.Type.MISS) {
                                List<Node> nodes = new ArrayList<>();
                                nodes.add(pPath.m_77375_(0));
                                nodes.add(pPath.m_77395_());
                                Path direct = new Path(nodes, pPath.m_77406_(), pPath.m_77403_());
                                direct.m_77393_(1);
                                return super.m_26536_(direct, pSpeed);
                            }
                        }
                    } catch (Exception ignored) {}
                }
                return super.m_26536_(pPath, pSpeed);
            }
        };
    }

    public boolean m_6063_() {
        return false;
    }

    protected boolean m_6129_() {
        return false;
    }

    @Override
    protected net.minecraft.sounds.SoundEvent m_7515_() {
        return SoundEvents.f_12576_;
    }

    @Override
    protected net.minecraft.sounds.SoundEvent m_7975_(@NotNull DamageSource src) {
        return SoundEvents.f_12579_;
    }

    @Override
    protected net.minecraft.sounds.SoundEvent m_5592_() {
        return SoundEvents.f_12578_;
    }

    /**
     * Uses the keeper step sound at a quarter volume regardless of the block.
     */
    @Override
    protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
        this.m_5496_(SoundRegistry.KEEPER_STEP.get(), 0.25F, 1.0F);
    }

    @Override
    protected float m_6059_() {
        return this.f_19788_ + 0.8F;
    }

    /**
     * Acts on event.getEntity(). When the source carries a positive damage message, the amount is
     * raised to at least half of it unless that entity is in m_21254_() with an item that is not
     * an ICanBlockItem. Summons or ownables with a living owner then take an extra 10% of the
     * owner's m_21233_(). When both interfaces apply, the OwnableEntity owner wins because it is
     * read second.
     */
    @Override
    public void onHurtLast(LivingEntity entity, LivingHurtEvent event) {
        DamageSource src = event.getSource();
        if (src instanceof IDamageSource ds) {
           if(ds.isscsw$getDamageMessage()>0 && !(
                    event.getEntity().m_21254_() && !(
                            event.getEntity().m_21211_().m_41720_() instanceof ICanBlockItem
                                      ))
                    ) {
                event.setAmount(Math.max(ds.isscsw$getDamageMessage() / 2, event.getAmount()));
            }
        }
        if(event.getEntity() instanceof IMagicSummon || event.getEntity() instanceof OwnableEntity) {
            Entity owner = null;
            if(event.getEntity() instanceof IMagicSummon summon)
                owner = summon.getSummoner();
            if(event.getEntity() instanceof OwnableEntity ownable)
                owner = ownable.m_269323_();

            if(owner instanceof  LivingEntity livingEntity) {
                event.setAmount(event.getAmount()+livingEntity.m_21233_()*0.1F);
            }
        }
    }
    /**
     * Marks the damage event as uncancelable and sets its minimum to half of the current amount;
     * an event of 12 cannot end below 6.
     */
    @Override
    public void onDamage(LivingEntity entity, LivingDamageEvent event) {
        IDamageEvent damageEvent = (IDamageEvent) event;
        damageEvent.isscsw$setUnCancelable(true);
        damageEvent.isscsw$setMinAmount(event.getAmount() * 0.5f);
    }

    @Override
    public boolean noByPassesArmor() {
        return true;
    }

    /**
     * The f_22281_ attribute plus the main-hand enchantment bonus against the entity's m_6336_()
     * type. DaggerSlashGoal throws at 40% of this.
     */
    public float getAttackDamage(@NotNull Entity entity) {
        float dmg = (float) this.m_21133_(Attributes.f_22281_);
        if (entity instanceof LivingEntity living) {
            dmg += EnchantmentHelper.m_44833_(this.m_21205_(), living.m_6336_());
        }

        return dmg;
    }

    /**
     * Does not call super. It equips the main hand, sets that slot's m_21409_ value to 0 and
     * returns the given spawn data unchanged.
     */
    @Nullable
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor pLevel, @NotNull DifficultyInstance pDifficulty, @NotNull MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        this.m_213945_(Utils.random, pDifficulty);
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
        return pSpawnData;
    }


    /**
     * Each predicate reads m_5448_() without a null check, and m_8024_ only calls the picker while
     * a target exists. At 1.5 blocks, HEAVY_CUT, both DAGGER_SLASH entries, LEFT_HORIZONTAL and
     * RIGHT_HORIZONTAL qualify, giving 220 total when HEAVY_CUT is ready. DAGGER_SLASH then takes
     * 100 of that 220, because entries for the same act add their weights. At 5 blocks on the
     * ground, only STOMP and RUSH_UPWARD qualify, at 50 each.
     */
    List<AttackWeight> attackPool = Arrays.asList(
            new AttackWeight(ActType.HEAVY_CUT, 40,
                    e -> e.heavyCutCooldown <= 0 && e.m_20096_() &&
                            e.m_20270_(e.m_5448_()) <= e.meleeRange() * 1.0f),

            new AttackWeight(ActType.DAGGER_SLASH, 40,
                    e -> e.m_20270_(e.m_5448_()) <= e.meleeRange() * 0.8f),

            new AttackWeight(ActType.LEFT_HORIZONTAL, 40,
                    e -> e.m_20270_(e.m_5448_()) <= e.meleeRange() * 1.0f),

            new AttackWeight(ActType.DAGGER_SLASH, 60,
                    e -> e.m_20270_(e.m_5448_()) <= e.meleeRange() * 0.5f),

            new AttackWeight(ActType.RIGHT_HORIZONTAL, 40,
                    e -> e.m_20270_(e.m_5448_()) <= e.meleeRange() * 1.0f),

            new AttackWeight(ActType.STOMP, 50,
                    e -> e.stompCooldown <= 0 &&
                            e.m_20270_(e.m_5448_()) > e.meleeRange() * 0.8f &&
                            e.m_20270_(e.m_5448_()) <= e.meleeRange() * 2.0f &&
                            e.m_20096_() &&
                            e.m_5448_().m_20186_() - e.m_20186_() < 2.0),

            new AttackWeight(ActType.RUSH_UPWARD, 50,
                    e -> {
                        // The cooldown is tested first, so the distance is only read when the rush
                        // is ready. It then qualifies only between 2.1 and 7 blocks.
                        if (e.rushUpwardCooldown > 0) return false;
                        float d = e.m_20270_(e.m_5448_());
                        return d > e.meleeRange() * 0.6f && d < e.meleeRange() * 2.0f;
                    })
    );


    /**
     * Keeps entries whose predicate holds and whose act is not in lastActs, then rolls 0 to total
     * − 1 against running sums. For weights 40, 40 and 60, rolls 0–39 pick the first, 40–79 the
     * second and 80–139 the third. With nothing eligible the result is NONE, and m_8024_ then adds
     * to circleTime.
     */
    private ActType selectAttackByWeight() {
        List<AttackWeight> available = new ArrayList<>();
        List<Integer> adjustedWeights = new ArrayList<>();
        int totalWeight = 0;

        for (AttackWeight sw : attackPool) {
            if (sw.condition.test(this) && !lastActs.contains(sw.act)) {
                available.add(sw);
                adjustedWeights.add(sw.weight);
                totalWeight += sw.weight;
            }
        }

        if (available.isEmpty() || totalWeight <= 0) return ActType.NONE;

        int rand = this.f_19796_.m_188503_(totalWeight);
        int cumulative = 0;
        for (int i = 0; i < available.size(); i++) {
            cumulative += adjustedWeights.get(i);
            if (rand < cumulative) return available.get(i).act;
        }

        return ActType.NONE;
    }
    /**
     * One pool entry: the act it proposes, its integer weight and the predicate checked against
     * this entity at pick time.
     */
    private static class AttackWeight {
        ActType act;
        int weight;
        java.util.function.Predicate<SpellWarderServent> condition;

        AttackWeight(ActType act, int weight, java.util.function.Predicate<SpellWarderServent> condition) {
            this.act = act;
            this.weight = weight;
            this.condition = condition;
        }
    }
    /**
     * Shared lifecycle for every act. Start locks the pending act in as the active act, tick
     * counts warmup down to the first hit keyframe and calls onAttack once, and stop clears both
     * and records the act. actTick bounds the whole act and m_8045_ ends it at 0.
     */
    public abstract static class WarderActGoal extends Goal {
        protected int actWarmup = 0;
        protected int actTick = 0;
        protected final SpellWarderServent warder;
        protected float lockedYRot;


        public WarderActGoal(SpellWarderServent entity) {
            this.warder = entity;
            this.m_7021_(EnumSet.noneOf(Goal.Flag.class));
        }


        /**
         * Starts only with a live target, nothing already active, and the pending act equal to
         * this goal's act.
         */
        public boolean m_8036_() {
            LivingEntity target = warder.m_5448_();
            if (target == null || !target.m_6084_()) return false;
            if (warder.isCasting()) return false;
            if(warder.getPreActType() != this.getActType()) return false;

            double dx = target.m_20185_() - warder.m_20185_();
            double dz = target.m_20189_() - warder.m_20189_();
            double targetAngle = Mth.m_14136_(dz, dx) * (180.0 / Math.PI) - 90.0;
            double angleDiff = Math.abs(warder.m_146908_() - targetAngle);
            if (angleDiff > 180.0) angleDiff = 360.0 - angleDiff;

            return angleDiff <= 180f;
        }

        /**
         * Continues while the target lives, ticks remain and the active act is still this one.
         * Calling m_8041_ from inside tick clears the act and ends the goal on the next check.
         */
        public boolean m_8045_() {
            LivingEntity target = warder.m_5448_();
            return target != null && target.m_6084_() && actTick > 0 && warder.getActType() == this.getActType();
        }

        /**
         * Faces the target, stops motion and loads both counters. Acts that cannot turn record the
         * yaw to hold and halt navigation and strafing. The window is zeroed, but m_8024_ only
         * drops a pending act while nothing is active, so the act keeps its pending entry until
         * stop.
         */
        public void m_8056_() {
            LivingEntity target = warder.m_5448_();
            if (target != null) warder.faceTarget(target);
            warder.m_20256_(Vec3.f_82478_);
            this.actWarmup = getWarmupTime();
            this.actTick = getCastingTime();
            warder.resetCooldown = 0;
            warder.setActType(this.getActType());
            if(this.getActType().data != null && !this.getActType().data.canTurn) {
                lockedYRot = warder.m_146908_();
                warder.m_21573_().m_26573_();
                warder.m_21566_().m_24988_(0, 0);
            }

            warder.setNoGravityTime(0);

            doStartImpulse();
        }

        /**
         * The act type and the pending act are cleared only if they are still this goal's act, so
         * ones set elsewhere in the meantime survive. Cooldown is set to 0, so the next pick can
         * happen as soon as this stops.
         */
        public void m_8041_() {
            warder.cooldown = 0.0;
            if (warder.getPreActType() == this.getActType()) warder.setPreActType(ActType.NONE);
            // Runs even when the act was cut short, so an aborted act is still barred from the
            // very next pick.
            warder.pushLastAct(this.getActType());
            if (warder.getActType() == this.getActType()) warder.setActType(ActType.NONE);
            warder.m_20256_(Vec3.f_82478_);
        }



        public boolean m_183429_() {
            return true;
        }

        /**
         * The last two ticks are skipped: at 2 or below the counter is zeroed so m_8045_ fails.
         * onAttack fires exactly once, on the call where warmup reaches 0; a warmup of 20 hits on
         * the 20th tick. Warmup then goes negative and never hits 0 again.
         */
        public void m_8037_() {
            LivingEntity target = warder.m_5448_();
            if (target == null) return;

            if (actTick <= 2) {
                actTick = 0;
                return;
            }

            if(this.getActType().data == null || this.getActType().data.extraAnimated) {
                if (this.getActType().data != null && this.getActType().data.canTurn) {
                    warder.faceTarget(target);
                } else if (this.getActType().data != null) {
                    warder.m_146922_(lockedYRot);
                    warder.m_5618_(lockedYRot);
                    warder.m_5616_(lockedYRot);
                }

                // Only during warmup and only beyond 1.8 times reach (6.3 blocks) does the act
                // chase the target.
                if (actWarmup > 0 && warder.m_20270_(target) > warder.meleeRange() * 1.8F) {
                    warder.m_21573_().m_5624_(target, 1.0);
                }

                actWarmup--;
                actTick--;

                if (actWarmup == 0) {
                    onAttack();
                }

                // Warmup keeps falling below 5 after the hit, so no-gravity is refreshed to 10
                // every tick from then until the act ends.
                if (actWarmup < 5 && getActType().noGravity) {
                    warder.setNoGravityTime(10);
                }
            } else {
                // Non-extra-animated acts only count down and hold or track facing. They never
                // chase and never set no-gravity.
                actWarmup--;
                actTick--;
                if(this.getActType().data!=null && this.getActType().data.canTurn){
                    warder.faceTarget(target);
                } else if(this.getActType().data!=null) {
                    warder.m_146922_(lockedYRot);
                    warder.m_5618_(lockedYRot);
                    warder.m_5616_(lockedYRot);
                }// 强制禁制转向
                if (actWarmup == 0) {
                    onAttack();
                }
            }
        }

        protected abstract void onAttack();
        protected void doStartImpulse() { }

        /**
         * Warmup is the smallest key in the animation's attack map, used only if it lies within 1
         * and the animation length. A map with keys 13 and 20 and length 40 gives 13. An empty map
         * or an out-of-range key gives 1, which hits on the first tick.
         */
        protected int getWarmupTime() {
            ActType actType = getActType();
            if (actType == null || actType.data == null) return 1;

            Int2ObjectOpenHashMap<AttackKeyframe> attacks = actType.data.data.attacks;
            if (attacks.isEmpty()) return 1;

            int firstKey = Integer.MAX_VALUE;
            for (int key : attacks.keySet()) {
                if (key < firstKey) {
                    firstKey = key;
                }
            }

            int len = actType.data.data.lengthInTicks;
            return (firstKey > 0 && firstKey <= len) ? firstKey : 1;
        }

        protected abstract int getCastingTime();
        protected abstract ActType getActType();
    }
    /**
     * Holds MOVE and LOOK and runs only while nothing is active, handing the body to an act goal
     * as soon as one starts.
     */
    static class WarderMeleeApproachGoal extends Goal {
        private final SpellWarderServent warder;
        private static final double CIRCLE_SPEED = 1.8;
        private static final double APPROACH_SPEED = 2.4;

        public WarderMeleeApproachGoal(SpellWarderServent entity) {
            this.warder = entity;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        public boolean m_8036_() {
            if (warder.isCasting()) return false;
            LivingEntity target = warder.m_5448_();
            return target != null && target.m_6084_();
        }

        public boolean m_8045_() {
            if (warder.isCasting()) return false;
            LivingEntity target = warder.m_5448_();
            return target != null && target.m_6084_();
        }

        /**
         * Starting resets the strafe count, so each approach begins with a full 15-tick strafe.
         */
        public void m_8056_() {
            warder.circleTime = 0;
            LivingEntity target = warder.m_5448_();
            if (target != null) {
                warder.m_21563_().m_24960_(target, 360.0F, 360.0F);
            }
        }

        /**
         * Speed bands with a reach of 3.5: beyond 8.75 blocks run at 2.3, beyond 4.2 at 1.5, and
         * under 1.75 back off. Between 1.75 and 4.2 the mob strafes and prepares for 15 ticks,
         * then walks in at 1.1 and restarts the count.
         */
        public void m_8037_() {
            LivingEntity target = warder.m_5448_();
            if (target == null) return;

            double dist = warder.m_20270_(target);
            float range = warder.meleeRange();
            warder.m_21563_().m_24960_(target, 20.0F, 10.0F);

            if (dist > range * 2.5F) {
                warder.circleTime = 0;
                warder.m_21573_().m_5624_(target, 2.3);
            } else if (dist > range * 1.2F) {
                warder.circleTime = 0;
                warder.m_21573_().m_5624_(target, 1.5);
            } else if (dist < range * 0.5F) {
                warder.m_21573_().m_26573_();
                warder.m_21566_().m_24988_(-0.90F, 0);
            } else {
                if (warder.circleTime < 15) {
                    warder.m_21573_().m_26573_();
                    warder.circleTime++;
                    warder.setPreparing(true);
                    float sideDir = warder.circlingClockwise ? 1.0F : -1.0F;
                    warder.m_21566_().m_24988_(0.45F, 0.54F * sideDir);
                } else {
                    warder.setPreparing(false);
                    warder.circleTime = 0;
                    warder.m_21573_().m_5624_(target, 1.1);
                }
            }
        }

        /**
         * Picks a fresh random strafe direction for the next approach and drops the preparing
         * stance.
         */
        public void m_8041_() {
            warder.m_21573_().m_26573_();
            warder.circlingClockwise = warder.f_19796_.m_188499_();
            warder.setPreparing(false);
        }
    }
    /**
     * Performs a main-hand hit, and only when a target exists sets the 160-tick cooldown. A
     * circular ShakeGround of radius 4, or 6 under MobEffects.f_19600_, is always spawned at the
     * warder. It deals 70% of the f_22281_ attribute with delay 2, duration 8 and reapplication
     * every 5.
     */
    class HeavyCutGoal extends WarderActGoal {
        public HeavyCutGoal(SpellWarderServent entity) {
            super(entity);
        }

        @Override
        protected ActType getActType() { return ActType.HEAVY_CUT; }

        @Override
        protected int getCastingTime() { return AttackType.HEAVY_CUT.data.lengthInTicks; }

        @Override
        protected void onAttack() {
            LivingEntity target = warder.m_5448_();
            if(target != null) {
                warder.m_6674_(InteractionHand.MAIN_HAND);
                warder.performAttack(target,this.getActType());
                warder.heavyCutCooldown = 160;
            }
            Level world = SpellWarderServent.this.f_19853_;

            int radius = 4;
            if(warder.m_21023_(MobEffects.f_19600_)) {
                radius = 6;
            }
            ShakeGround aoeEntity = new ShakeGround(world);
            aoeEntity.m_20219_(warder.m_20182_());
            aoeEntity.m_5602_(warder);
            aoeEntity.setCircular();
            aoeEntity.setRadius(radius);
            aoeEntity.setDuration(8);
            aoeEntity.setReapplicationDelay(5);
            aoeEntity.setDelay(2);
            aoeEntity.setWillHitSky(true);


            aoeEntity.setDamage((float) (warder.m_21133_(Attributes.f_22281_) *0.7F));
            aoeEntity.setSlownessAmplifier(1);

            world.m_7967_(aoeEntity);


        }
    }
    /**
     * A single main-hand hit plus a flat, unmirrored slash particle at the hit tick.
     */
    class LeftHorizontalGoal extends WarderActGoal {
        public LeftHorizontalGoal(SpellWarderServent entity) {
            super(entity);
        }

        @Override
        protected ActType getActType() { return ActType.LEFT_HORIZONTAL; }

        @Override
        protected int getCastingTime() { return AttackType.LEFT_HORIZONTAL.data.lengthInTicks; }

        @Override
        protected void onAttack() {
            LivingEntity target = warder.m_5448_();
            if(target != null) {
                warder.m_6674_(InteractionHand.MAIN_HAND);
                warder.performAttack(target,this.getActType());
            }
            spawnSlashParticle(false,false);
        }


    }
    /**
     * Same as the left swing but with a mirrored slash particle, and it may track the target while
     * swinging because canTurn is set.
     */
    class RightHorizontalGoal extends WarderActGoal {
        public RightHorizontalGoal(SpellWarderServent entity) {
            super(entity);
        }

        @Override
        protected ActType getActType() { return ActType.RIGHT_HORIZONTAL; }

        @Override
        protected int getCastingTime() { return AttackType.RIGHT_HORIZONTAL.data.lengthInTicks; }

        @Override
        protected void onAttack() {
            LivingEntity target = warder.m_5448_();
            if(target != null) {
                warder.m_6674_(InteractionHand.MAIN_HAND);
                warder.performAttack(target,this.getActType());
            }
            spawnSlashParticle(true,false);
        }


    }
    /**
     * Deals no direct hit. The stomp wave gets (the f_22281_ attribute + 8% of the target's
     * m_21233_()) × 0.7; with an attribute of 1 and a target at 100, that is 9 × 0.7 = 6.3. The
     * wave steps 6, or 8 under MobEffects.f_19600_. Afterward the warder gains MobEffects.f_19596_
     * for 120 ticks and a 140-tick cooldown.
     */
    class StompGoal extends WarderActGoal {
        public StompGoal(SpellWarderServent entity) {
            super(entity);
        }

        @Override
        protected ActType getActType() { return ActType.STOMP; }

        @Override
        protected int getCastingTime() { return AttackType.STOMP.data.lengthInTicks; }

        @Override
        protected void onAttack() {
            float addDamage = 0.0F;
            if(warder.m_5448_()!=null) {
                addDamage = warder.m_5448_().m_21233_() * 0.08f;
            }

            Level world = warder.m_9236_();
            int step = 6;
            if(warder.m_21023_(MobEffects.f_19600_)) {
                step = 8;
            }
            warder.m_5496_(SoundRegistry.EARTHQUAKE_IMPACT.get(),11f,1);
            ShakeGroundStomp aoeEntity = new ShakeGroundStomp(world,step,warder.m_146908_());
            aoeEntity.m_20219_(warder.m_20182_());
            aoeEntity.m_5602_(warder);
            aoeEntity.setWillHitSky(true);
            aoeEntity.setDamage((float) ((warder.m_21133_(Attributes.f_22281_)+addDamage)*AttackType.STOMP.damageMul));
            world.m_7967_(aoeEntity);

            warder.stompCooldown = 140;

            warder.m_7292_(new MobEffectInstance(MobEffects.f_19596_,120));


        }


    }
    /**
     * At start, a coin flip decides whether the rush may abort. The check runs before the tick's
     * decrement, on the 12th call. At that point a target out of damage reach stops the goal
     * early, and the stop still sets the 60-tick cooldown.
     */
    class RushUpwardGoal extends WarderActGoal {
        public boolean willStop = false;
        public RushUpwardGoal(SpellWarderServent entity) {
            super(entity);
        }

        @Override
        protected ActType getActType() { return ActType.RUSH_UPWARD; }

        @Override
        protected int getCastingTime() { return AttackType.RUSH_UPWARD.data.lengthInTicks; }

        @Override
        public void m_8056_(){
            super.m_8056_();
            willStop = warder.f_19796_.m_188499_();
        }


        @Override
        public void m_8037_() {
            if(actTick == this.getCastingTime() - 11 &&willStop) {
                LivingEntity target = warder.m_5448_();
                if(target!=null){
                    if(!SpellWarderServent.this.canDamageTarget(target, this.getActType())){
                        m_8041_();
                    }
                }
            }


            super.m_8037_();

            // The check follows the decrement, so it fires on the second tick. It applies an
            // impulse of length 1.1 along the line between the warder and target positions.
            if(actTick == this.getCastingTime() -2 && warder.m_5448_()!=null ) {
                Vec3 dir = warder.m_20182_().m_82505_(warder.m_5448_().m_20182_()).m_82541_().m_82490_(1.1);
                warder.m_5997_(dir.f_82479_,dir.f_82480_,dir.f_82481_);
            }
        }

        @Override
        public void m_8041_() {
            warder.rushUpwardCooldown = 60;
            super.m_8041_();
        }

        @Override
        protected void onAttack() {
            LivingEntity target = warder.m_5448_();
            if(target != null) {
                warder.m_6674_(InteractionHand.MAIN_HAND);
                warder.performAttack(target,this.getActType());
            }
            warder.spawnSlashParticle(false,true);

        }


    }
    /**
     * The melee hit comes at the first keyframe. The dagger leaves the offhand as a projectile
     * when actTick reads 10 after the decrement, that is on the 20th tick. It deals 40% of
     * getAttackDamage against the current target.
     */
    class DaggerSlashGoal extends WarderActGoal {
        public DaggerSlashGoal(SpellWarderServent entity) {
            super(entity);
        }

        @Override
        protected ActType getActType() { return ActType.DAGGER_SLASH; }

        @Override
        protected int getCastingTime() { return AttackType.DAGGER_SLASH.data.lengthInTicks; }

        @Override
        protected void onAttack() {
            LivingEntity target = warder.m_5448_();
            if(target != null) {
                warder.m_6674_(InteractionHand.MAIN_HAND);
                if(warder.performAttack(target,this.getActType())) {
                    // A successful hit heals 2% of the warder's m_21233_() per target effect whose
                    // type passes m_19486_(). Three such effects on a warder at 100 heal 6.
                    warder.m_5634_((float) (target.m_21220_().stream().filter(effectInstance ->
                            effectInstance.m_19544_().m_19486_()).count() * 0.02 *warder.m_21233_()));
                }
            }
            warder.spawnSlashParticle(false,45,0.5F);
        }
        @Override
        public void m_8056_(){
            super.m_8056_();
            warder.setOffhandItemIcon(new ItemStack(RegistryItem.MITHRIL_DAGGER.get()));
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            if(actTick == this.getCastingTime()-20 && warder.m_5448_()!=null) {
                warder.setOffhandItemIcon(ItemStack.f_41583_);
                Level world = warder.m_9236_();
                ItemStack stack = new ItemStack(RegistryItem.MITHRIL_DAGGER.get());
                PotionThrownItemProjectile thrownItem = new PotionThrownItemProjectile(world,stack);
                thrownItem.m_5602_(warder);
                thrownItem.m_146884_(warder.m_20182_().m_82520_(0,warder.m_20192_() - thrownItem.m_20191_().m_82376_() * 0.5, 0));
                thrownItem.shoot(warder.m_20154_());
                thrownItem.setDamage(warder.getAttackDamage(warder.m_5448_())*0.4f);
                thrownItem.setScale(warder.m_6134_());
                world.m_7967_(thrownItem);
            }
        }

        /**
         * Clears the dagger icon even when the act ends before the throw tick.
         */
        @Override
        public void m_8041_(){
            warder.setOffhandItemIcon(ItemStack.f_41583_);
            super.m_8041_();
        }
    }
    /**
     * A counter stance. Hits refused while it runs arm WILL_ATTACKBACK through m_6469_, and the
     * armed counter releases a radius-7 shockwave at the first keyframe.
     */
    class BlockBackGoal extends WarderActGoal {
        public BlockBackGoal(SpellWarderServent entity) {
            super(entity);
        }

        @Override
        protected ActType getActType() { return ActType.BLOCK_BACK; }

        @Override
        protected int getCastingTime() { return AttackType.BLOCK_BACK.data.lengthInTicks; }

        /**
         * Blocking is refreshed to 2 every tick of the goal. If no hit has armed the counter by 4
         * ticks before the shockwave, it stops itself, and half the time queues DAGGER_SLASH
         * instead, with a 3-tick window for its goal to start.
         */
        @Override
        public void m_8037_() {
            super.m_8037_();
            warder.setBlocking(2);
            if(actWarmup < 5 && !warder.getWillAttackback()){
                // Calling stop here leaves the goal to be stopped again once m_8045_ fails. That
                // second pass keeps the DAGGER_SLASH pending act, because it only clears a pending
                // act equal to BLOCK_BACK.
                this.m_8041_();
                if(warder.f_19796_.m_188499_()) {
                    warder.setPreActType(ActType.DAGGER_SLASH);
                    warder.resetCooldown = 3;
                }
            }
        }

        /**
         * Particles and camera shake span twice the radius. Damage is the f_22281_ attribute plus
         * 10% of the target's m_21233_(), stored as the source's damage message. Creepers caught
         * in the wave receive the zero-damage lightning bolt through m_8038_.
         */
        @Override
        protected void onAttack() {
            float radius = 7.0F;
            Vector3f edge = new Vector3f(0.7F, 1.0F, 1.0F);
            Vector3f center = new Vector3f(1.0F, 1.0F, 1.0F);
            MagicManager.spawnParticles(SpellWarderServent.this.f_19853_, new BlastwaveParticleOptions(edge, radius * 1.02F), warder.m_20185_(), warder.m_20186_() + 0.15000000596046448, warder.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0, true);
            MagicManager.spawnParticles(SpellWarderServent.this.f_19853_, new BlastwaveParticleOptions(edge, radius * 0.98F), warder.m_20185_(), warder.m_20186_() + 0.15000000596046448, warder.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0, true);
            MagicManager.spawnParticles(SpellWarderServent.this.f_19853_, new BlastwaveParticleOptions(center, radius), warder.m_20185_(), warder.m_20186_() + 0.16500000655651093, warder.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0, true);
            MagicManager.spawnParticles(SpellWarderServent.this.f_19853_, new BlastwaveParticleOptions(center, radius), warder.m_20185_(), warder.m_20186_() + 0.13500000536441803, warder.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0, true);
            MagicManager.spawnParticles(SpellWarderServent.this.f_19853_, ParticleHelper.ELECTRICITY, warder.m_20185_(), warder.m_20186_() + 1.0, warder.m_20189_(), 80, 0.25, 0.25, 0.25, (double)(0.7F + radius * 0.1F), false);
            CameraShakeManager.addCameraShake(new CameraShakeData(SpellWarderServent.this.f_19853_, 30, warder.m_20182_(), radius * 2.0F));
            Vec3 start = warder.m_20191_().m_82399_();
            float damage = (float) warder.m_21133_(Attributes.f_22281_);

            if (warder.m_5448_() != null) {
                damage += warder.m_5448_().m_21233_() * 0.1F;
            }
            SpellDamageSource source = SpellRegistry.SHOCKWAVE_SPELL.get().getDamageSource(warder);
            if(source instanceof IDamageSource spellDamageSource) {
                spellDamageSource.isscsw$setDamageMessage(damage);
            }
            LightningBolt dummyLightningBolt = new LightningBolt(EntityType.f_20465_, SpellWarderServent.this.f_19853_);
            dummyLightningBolt.setDamage(0.0F);
            dummyLightningBolt.m_20874_(true);

            float finalDamage = damage;
            // The cube query is widened by 7 in each direction. The squared-distance test below
            // trims it to a sphere, so a corner entity at about 9.9 blocks is excluded.
            SpellWarderServent.this.f_19853_.m_6249_(warder, warder.m_20191_().m_82377_((double)radius, (double)radius, (double)radius), (target) -> {
                return !DamageSources.isFriendlyFireBetween(target, warder) && Utils.hasLineOfSight(SpellWarderServent.this.f_19853_, warder, target, true);
            }).forEach((target) -> {
                if (target instanceof LivingEntity livingEntity&&(canHit(warder, target) && livingEntity.m_20280_(warder) < (double)(radius * radius))) {
                    Vec3 dest = livingEntity.m_20191_().m_82399_();
                    ((ServerLevel)SpellWarderServent.this.f_19853_).m_8767_(new ZapParticleOption(dest), start.f_82479_, start.f_82480_, start.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
                    MagicManager.spawnParticles(SpellWarderServent.this.f_19853_, ParticleHelper.ELECTRICITY, livingEntity.m_20185_(), livingEntity.m_20186_() + (double)(livingEntity.m_20206_() / 2.0F), livingEntity.m_20189_(), 10, (double)(livingEntity.m_20205_() / 3.0F), (double)(livingEntity.m_20206_() / 3.0F), (double)(livingEntity.m_20205_() / 3.0F), 0.1, false);
                    DamageSources.applyDamage(target, finalDamage, source);
                    if(target instanceof Creeper creeper){
                        creeper.m_8038_((ServerLevel)SpellWarderServent.this.f_19853_, dummyLightningBolt);
                    }
                }

            });

            // Seven purely visual zaps toward random points around 4 blocks above the warder's
            // centre.
            for(int i = 0; i < 7; ++i) {
                Vec3 dest = start.m_82549_(Utils.getRandomVec3(1.0).m_82542_(4.0, 2.5, 4.0).m_82520_(0.0, 4.0, 0.0));
                ((ServerLevel)SpellWarderServent.this.f_19853_).m_8767_(new ZapParticleOption(dest), start.f_82479_, start.f_82480_, start.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
            }
            warder.m_5496_(SoundRegistry.SHOCKWAVE_CAST.get(), 4.0F, 1.0F);

            warder.setOffhandItemIcon(ItemStack.f_41583_);



        }

        /**
         * Excludes the warder itself and any target failing the liveness, m_6087_() or m_5833_()
         * checks.
         */
        private boolean canHit(Entity owner, Entity target) {
            return target != owner && target.m_6084_() && target.m_6087_() && !target.m_5833_();
        }
        /**
         * The counter is disarmed at every start, so a hit refused before this act began cannot
         * trigger it.
         */
        @Override
        public void m_8056_(){
            super.m_8056_();
            warder.setWillAttackback(false);
        }
        /**
         * Resets the icon, the counter flag and the preparing stance before the shared cleanup,
         * whether the act ended by shockwave or by self-cancel.
         */
        @Override
        public void m_8041_() {
            warder.setOffhandItemIcon(ItemStack.f_41583_);
            warder.setWillAttackback(false);
            warder.setPreparing(false);
            super.m_8041_();
        }

    }


}
