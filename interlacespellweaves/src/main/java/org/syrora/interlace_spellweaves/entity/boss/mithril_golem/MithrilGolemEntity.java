/*
 * Runs a large boss golem whose server-side goals choose and start attacks, while the client only
 * reads three synced values and drives its animation states from them. On the server, startAttack
 * writes the attack id and jump phase, and aiStep counts the attack down and calls stopAttack when
 * it ends. On the client, onSyncedDataUpdated restarts or fades the matching animation, and tick
 * blends between poses. A sky drop moves the golem straight up and then runs its own falling,
 * touchdown and landing steps inside tick, ending in endSkyDrop. Other code here scales incoming
 * damage, limits turn rates, straightens clear navigation paths, keeps a sentry rider mounted and
 * aimed, and keeps the boss bar's progress and player list current.
 */
package org.syrora.interlace_spellweaves.entity.boss.mithril_golem;

import io.redspace.ironsspellbooks.api.network.IClientEventEntity;
import io.redspace.ironsspellbooks.api.util.CameraShakeData;
import io.redspace.ironsspellbooks.api.util.CameraShakeManager;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;
import io.redspace.ironsspellbooks.network.EntityEventPacket;
import io.redspace.ironsspellbooks.setup.PacketDistributor;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fluids.FluidType;

import org.jetbrains.annotations.NotNull;
import org.syrora.interlace_spellweaves.InterlaceSpellWeaves;
import org.syrora.interlace_spellweaves.api.registry.RegistryAttribute;
import org.syrora.interlace_spellweaves.dimension.WorldSavedData;
import org.syrora.interlace_spellweaves.entity.boss.ExtendedServerBossEvent;
import org.syrora.interlace_spellweaves.entity.interfaceEntiy.DefenceMount;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.SentryEntiyEnemy;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;
import org.syrora.interlace_spellweaves.registries.RegistryItem;
import org.syrora.interlace_spellweaves.util.BossbarManager;
import org.syrora.interlace_spellweaves.util.ModTags;

/**
 * handleClientEvent receives the byte sent by the player tracking hooks below, which starts or
 * stops the custom boss bar sprite on that client.
 */
public class MithrilGolemEntity extends AbstractGolem implements Enemy, IClientEventEntity, DefenceMount {
    /**
     * createBossEvent replaces this after loading from saved data, so any reference to the earlier
     * instance stops receiving updates.
     */
    private ExtendedServerBossEvent bossEvent;
    /**
     * Holds only the most recent shake created by createScreenShake, and removal of the golem
     * cancels only that one.
     */
    private CameraShakeData cameraShakeData;
    /**
     * Base hit reach in blocks; canDamageTarget multiplies it by each attack's rangeMultiplier, so
     * a multiplier of 1.5 reaches 5.1 blocks.
     */
    public static final float MELEE_RANGE = 3.4f;
    /**
     * Shared per-tick cap for body and head turning, in degrees.
     */
    public static final float MAX_TURN_DEGREES_PER_TICK = 4.5f;

    /**
     * Clamps a per-tick turn delta to the golem's physical turn rate.
     */
    public static float limitTurn(float degrees) {
        return Mth.m_14036_(degrees, -MAX_TURN_DEGREES_PER_TICK, MAX_TURN_DEGREES_PER_TICK);
    }

    /**
     * Absolute angle between the entity yaw and the body yaw, in degrees.
     */
    public float bodyTurnError() {
        return Math.abs(Mth.m_14177_(m_146908_() - f_20883_));
    }
    /** Half-width of the cone behind the golem in which incoming pushes are weakened. */
    private static final float BACK_SHOVE_ARC_DEGREES = 30.0f;
    /**
     * Fraction of horizontal momentum that brakeMovement keeps; a slide of 0.5 blocks per tick
     * drops to 0.1.
     */
    private static final double PLANT_BRAKE_KEEP = 0.2;
    /**
     * Length of the client pose blend each time the animation key changes;
     * getAnimationTransitionProgress divides elapsed ticks by it.
     */
    public static final int ANIMATION_TRANSITION_TICKS = 4;
    /**
     * Ticks spent in the LANDING phase before endSkyDrop runs; the JUMP impact frame is checked
     * against the same counter, so the slam fires only if that frame comes before this limit.
     */
    public static final int SKY_DROP_LANDING_TICKS = 30;

    /**
     * Phases of the full-body jump animation, synced by ordinal through DATA_JUMP_PHASE, so
     * reordering the constants changes the ids that client and server agree on.
     */
    public enum JumpPhase {
        NONE,
        START,
        AIRBORNE,
        LANDING;
        private static final JumpPhase[] VALUES = values();

        /**
         * Any id outside the constant range, such as a stale or corrupt value, reads as NONE
         * rather than throwing.
         */
        public static JumpPhase byId(int id) {
            return id >= 0 && id < VALUES.length ? VALUES[id] : NONE;
        }

        public int id() {
            return ordinal();
        }
    }

    /**
     * Walk animation speed bands, synced as a byte ordinal through DATA_WALK_TIER; unknown ids
     * read back as WALK.
     */
    public enum WalkTier {
        WALK,
        FAST,
        FASTER;

        private static final WalkTier[] VALUES = values();

        public static WalkTier byId(int id) {
            return id >= 0 && id < VALUES.length ? VALUES[id] : WALK;
        }

        /**
         * Thresholds are strict: a speed of 0.4 stays WALK, 0.5 is FAST, and 0.6 is still FAST,
         * while 0.7 is FASTER.
         */
        static WalkTier forSpeed(float speed) {
            if (speed > 0.6F) {
                return FASTER;
            }

            return speed > 0.4F ? FAST : WALK;
        }

        public int id() {
            return ordinal();
        }
    }

    /**
     * These three values carry animation state from server to client; the client fields below are
     * derived from them in onSyncedDataUpdated and tick.
     */
    private static final EntityDataAccessor<Integer> DATA_ATTACK_ANIMATION = SynchedEntityData.m_135353_(MithrilGolemEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_JUMP_PHASE = SynchedEntityData.m_135353_(MithrilGolemEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Byte> DATA_WALK_TIER = SynchedEntityData.m_135353_(MithrilGolemEntity.class, EntityDataSerializers.f_135027_);

    /**
     * Server countdown set from the attack's maxDurationTicks; when it reaches zero, aiStep calls
     * stopAttack, except during a sky drop, which ends the attack itself.
     */
    private int attackAnimationTicks;
    /**
     * Server-side; aiStep reduces it by cooldownRecoveryRate each tick and clamps it at zero.
     */
    private int attackCooldownTicks;
    private int jumpCooldownTicks;
    /**
     * Client tick count when the current swing was synced, used by getAttackPoseWeight to fade the
     * pose in during windup.
     */
    private int attackStartTick;
    /**
     * Client countdown for the recovery fade of fadingAttack; when it reaches zero in tick, the
     * attack animations stop and fadingAttack resets to NONE.
     */
    private int attackFadeTicks;
    private GolemAttacks.GolemAttack fadingAttack = GolemAttacks.GolemAttack.NONE;
    /**
     * MIN_VALUE marks that no key has been seen yet, so the first key seen does not count as a
     * pose change and starts no blend.
     */
    private int lastAnimationKey = Integer.MIN_VALUE;
    /**
     * Remaining client ticks of the current pose blend, counted down in tick only while the key
     * stays the same.
     */
    private int animationTransitionTicks;
    /**
     * Incremented on every counted key change, so a reader that stores the last value can tell
     * that a new blend has begun.
     */
    private int animationTransitionSerial;
    /**
     * MULTIPLY_TOTAL 0.6 scales final movement speed by 1.6, so a bare base of 0.3 becomes 0.48;
     * the fixed UUID lets setCharging test for and remove this exact modifier.
     */
    private static final AttributeModifier CHARGE_SPEED_MODIFIER = new AttributeModifier(
            UUID.fromString("6f1d3c9a-7b24-4a52-9f0e-2d8c5b7a1e34"),
            "mithril_golem_charge", 0.6D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    /**
     * Mirrors whether the charge modifier should be on, so repeated setCharging calls with the
     * same value change nothing.
     */
    private boolean charging;
    /**
     * Absolute body turn applied in the last head-turn step, fed into the walk animation so that
     * turning on the spot still moves the legs.
     */
    private float lastBodyTurn;
    /**
     * Saved to NBT so the golem never gets a second rider after a reload, even if the first one
     * has died.
     */
    private boolean riderSpawned;
    /**
     * Set by startSkyDrop and cleared by endSkyDrop; while true, tick runs tickSkyDrop,
     * SkyDropGoal holds movement, and aiStep stops counting the attack down.
     */
    private boolean skyDropping;
    /**
     * Ticks spent falling; after 60, touchdown is forced even if the golem is not on the ground.
     */
    private int skyDropTicks;
    private int skyDropLandingTicks;

    /**
     * Client-only animation states; they are started and stopped from synced data, never from
     * server logic.
     */
    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState pushAttackAnimationState = new AnimationState();
    public final AnimationState smashAttackAnimationState = new AnimationState();
    public final AnimationState upperAttackAnimationState = new AnimationState();
    public final AnimationState earthQuakeAnimationState = new AnimationState();
    public final AnimationState jumpStartAnimationState = new AnimationState();
    public final AnimationState jumpLoopAnimationState = new AnimationState();
    public final AnimationState jumpStopAnimationState = new AnimationState();
    public final AnimationState deadAnimationState = new AnimationState();

    /**
     * Installs the turn-limited move and look controls before any goal uses them, and builds a
     * first boss event from the entity's current UUID and name.
     */
    public MithrilGolemEntity(EntityType<? extends MithrilGolemEntity> entityType, Level level) {
        super(entityType, level);
        this.f_21342_ = new WalkTurnControl(this);
        this.f_21365_ = new HeadLookControl(this);
        this.m_274367_(1.5F);
        createBossEvent();
    }

    public MithrilGolemEntity(Level level) {
        this(RegistryEntity.MITHRIL_GOLEM.get(), level);
    }

    // Replaces a path with a direct two-node path when the line to its target (or, failing that,
    // to its end node) is clear and not too steep.
    @Override
    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level) {
            @Override
            public boolean m_26536_(Path path, double speedModifier) {
                // When the line to the path's target is blocked, the end node is tried instead,
                // but only for paths of more than two nodes.
                if (path != null) {
                    Path simplified = straightPath(path, path.m_77406_());
                    if (simplified == null && path.m_77398_() > 2) {
                        Node end = path.m_77395_();
                        simplified = straightPath(path, end == null ? null : end.m_77288_());
                    }
                    if (simplified != null) {
                        return super.m_26536_(simplified, speedModifier);
                    }
                }
                return super.m_26536_(path, speedModifier);
            }
        };
    }

    /**
     * Returns null, keeping the original path, when there is no anchor, the path has fewer than
     * two nodes, the first node and anchor differ by more than 2 blocks in height, or a
     * collider-block ray 0.75 above both ends hits anything. Otherwise it builds a two-node path
     * from the first node to the anchor and starts it at index 1, so the golem heads straight for
     * the anchor. Any exception also falls back to the original path.
     */
    private Path straightPath(Path path, BlockPos anchor) {
        if (anchor == null || path.m_77398_() <= 1) {
            return null;
        }
        try {
            Vec3 from = path.m_77375_(0).m_164701_();
            Vec3 to = Vec3.m_82539_(anchor);
            if (Math.abs(from.f_82480_ - to.f_82480_) > 2.0D
                    || m_9236_().m_45547_(new ClipContext(from.m_82520_(0, 0.75, 0), to.m_82520_(0, 0.75, 0),
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null)).m_6662_()
                    != HitResult.Type.MISS) {
                return null;
            }
            List<Node> nodes = new ArrayList<>(2);
            nodes.add(path.m_77375_(0));
            nodes.add(new Node(anchor.m_123341_(), anchor.m_123342_(), anchor.m_123343_()));
            Path simplified = new Path(nodes, anchor, path.m_77403_());
            simplified.m_77393_(1);
            return simplified;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Base attribute values for the golem; the attack damage and knockback values read back in
     * performAttack come from this set, and the movement speed is what the charge modifier scales.
     */
    public static AttributeSupplier.Builder prepareAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 500.0D)
                .m_22268_(Attributes.f_22281_, 16.0D)
                .m_22268_(Attributes.f_22282_, 2.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22278_, 10.0D)
                .m_22268_(RegistryAttribute.EX_PROTECT_LEVEL.get(), 20D)
                .m_22268_(Attributes.f_22284_, 22D)
                .m_22268_(Attributes.f_22285_, 12D)
                .m_22268_(Attributes.f_22277_, 50D);
    }

    @Override
    protected void m_6475_(@NotNull DamageSource pDamageSource, float pDamageAmount) {
        if (!this.m_6673_(pDamageSource)) {
            // A hurt handler that reduces the damage to zero or below cancels it before armor or
            // absorption are touched.
            pDamageAmount = ForgeHooks.onLivingHurt(this, pDamageSource, pDamageAmount);
            if (pDamageAmount <= 0.0F) {
                return;
            }

            pDamageAmount = this.m_21161_(pDamageSource, pDamageAmount);
            pDamageAmount = this.m_6515_(pDamageSource, pDamageAmount);
            // unabsorbed is the part of the damage that absorption does not cover.
            float unabsorbed = Math.max(pDamageAmount - this.m_6103_(), 0.0F);
            // Absorption is spent first, using the damage before the golem's own multipliers.
            this.m_7911_(this.m_6103_() - (pDamageAmount - unabsorbed));
            unabsorbed = ForgeHooks.onLivingDamage(this, pDamageSource, unabsorbed);
            unabsorbed *= 0.6F;
            // Spell damage sources and sources tagged as magic skip this projectile scaling even
            // when a projectile delivers them.
            if (pDamageSource.m_7640_() instanceof Projectile && !(pDamageSource instanceof SpellDamageSource) && !pDamageSource.m_269533_(ModTags.IS_MAGIC)) {
                if (!(pDamageSource.m_7640_() instanceof AbstractArrow) && !(pDamageSource.m_7640_() instanceof WitherSkull)) {
                    unabsorbed *= 0.1F;
                } else {
                    unabsorbed *= 0.8F;
                }
            }
            if (pDamageSource.m_269533_(DamageTypeTags.f_268415_)) {
                unabsorbed *= 0.2F;
            }
            // Health, the combat record and the game event are touched only when some damage
            // survives all the multipliers.
            if (unabsorbed != 0.0F) {
                this.m_21231_().m_289194_(pDamageSource, unabsorbed);
                this.m_21153_(this.m_21223_() - unabsorbed);
                this.m_7911_(this.m_6103_() - unabsorbed);
                this.m_146850_(GameEvent.f_223706_);
            }
        }
    }

    /**
     * Golems of this class are allied with each other, as are living entities of the checked mob
     * type, but only while neither side is on a team; a team on either side falls through to
     * false.
     */
    @Override
    public boolean m_7307_(Entity entity) {
        if (super.m_7307_(entity)) {
            return true;
        }

        if (entity instanceof MithrilGolemEntity) {
            return this.m_5647_() == null && entity.m_5647_() == null;
        }

        if (entity instanceof LivingEntity livingEntity && livingEntity.m_6336_() == MobType.f_21643_) {
            return this.m_5647_() == null && entity.m_5647_() == null;
        }

        return false;
    }

    // Solid to other entities while alive
    @Override
    public boolean m_5829_() {
        return !this.m_21224_();
    }

    /**
     * Vertical offset at which passengers such as the sentry rider sit on the golem.
     */
    @Override
    public double m_6048_() {
        return 3.515;
    }

    // No passenger steers the golem
    @Override
    public LivingEntity m_6688_() {
        return null;
    }

    /**
     * Every target change is copied to the riders, so a sentry always fights what the golem
     * fights.
     */
    @Override
    public void m_6710_(@Nullable LivingEntity pTarget) {
        super.m_6710_(pTarget);
        applyTargetToPassengers(pTarget);
    }

    /**
     * A null target is ignored, so clearing the golem's target leaves the riders' targets in
     * place; riders that already share the target are not reset.
     */
    private void applyTargetToPassengers(@Nullable LivingEntity target) {
        if (target == null || m_9236_().m_5776_()) {
            return;
        }

        for (Entity passenger : this.m_20197_()) {
            if (passenger instanceof Mob mob && mob.m_5448_() != target) {
                mob.m_6710_(target);
            }
        }
    }

    /**
     * Creates the rider during spawn setup without adding it to the level, leaving that to
     * whatever adds the golem.
     */
    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        SpawnGroupData result = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        createSentryRider(level, difficulty, false);
        return result;
    }

    /**
     * Skipped when a rider was already made, when any passenger is present, or on the client.
     * riderSpawned is set only after mounting succeeds, so a failed mount lets a later call try
     * again.
     */
    private void createSentryRider(ServerLevelAccessor level, DifficultyInstance difficulty, boolean addToLevel) {
        if (riderSpawned || !this.m_20197_().isEmpty() || level.m_6018_().m_5776_()) {
            return;
        }

        SentryEntiyEnemy sentry = RegistryEntity.SENTRY.get().m_20615_(level.m_6018_());
        if (sentry == null) {
            return;
        }

        sentry.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
        // The sentry is finalized with the STRUCTURE reason whatever the golem's own spawn reason,
        // and it is placed at the golem's position and rotation first.
        ForgeEventFactory.onFinalizeSpawn(sentry, level, difficulty, MobSpawnType.STRUCTURE, null, null);
        sentry.m_21530_();
        sentry.m_37897_(false);
        if (!sentry.m_7998_(this, true)) {
            return;
        }

        riderSpawned = true;
        m_7332_(sentry);
        // Only the call from onAddedToWorld adds the sentry to the level here.
        if (addToLevel) {
            level.m_47205_(sentry);
        }
    }

    /**
     * SkyDropGoal sits at the top priority and claims MOVE, LOOK and JUMP, so the attack,
     * approach, stroll and look goals cannot run during a sky drop. Targets come from whoever hurt
     * the golem first, then players, then villagers and iron golems.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new SkyDropGoal(this));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MithrilGolemAttackGoal(this));
        this.f_21345_.m_25352_(2, new MithrilGolemAttackGoal.Approach(this));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.6D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true).m_26146_(300));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false).m_26146_(300));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, false));
    }

    /**
     * Defaults are no attack, no jump phase and the WALK tier, so a new golem shows idle until the
     * server says otherwise.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ATTACK_ANIMATION, GolemAttacks.GolemAttack.NONE.id());
        this.f_19804_.m_135372_(DATA_JUMP_PHASE, JumpPhase.NONE.id());
        this.f_19804_.m_135372_(DATA_WALK_TIER, (byte) WalkTier.WALK.id());
    }

    /**
     * Server-side timers run after the base logic; the client returns early because every value
     * here is server-owned.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.m_9236_().f_46443_) {
            return;
        }
        if (attackCooldownTicks > 0) {
            // Idle recovery runs four times faster; a cooldown of 20 clears in 5 ticks when the
            // golem stands idle.
            attackCooldownTicks = Math.max(0, attackCooldownTicks - cooldownRecoveryRate());
        }
        if (jumpCooldownTicks > 0) {
            --jumpCooldownTicks;
        }

        // The sky-drop check comes first so the countdown freezes during a drop, whose end is
        // handled by endSkyDrop.
        if (!skyDropping && attackAnimationTicks > 0 && --attackAnimationTicks == 0) {
            stopAttack();
        }
        // Written every tick; the synced value only changes when the tier actually changes.
        setWalkTier(WalkTier.forSpeed(this.m_6113_()));
    }

    /**
     * The server keeps the boss bar in step with health and handles sky drops; the client updates
     * death, idle and blend state and counts down the attack fade.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) {
            bossEvent.setMaxHP(m_21233_());
            bossEvent.m_142711_(m_21223_() / m_21233_());

            // Every 10 ticks the current target is pushed to riders again, which also covers
            // riders mounted after the last target change.
            if (f_19797_ % 10 == 0) {
                applyTargetToPassengers(m_5448_());
            }
            if (skyDropping) {
                tickSkyDrop();
            }
            return;
        }
        // The death animation's start time is offset by the death timer, so it lines up with the
        // tick the death began rather than the tick it was first seen.
        deadAnimationState.m_246184_(f_20919_ > 0, f_19797_ - f_20919_ + 1);
        idleAnimationState.m_246184_(!isPlayingWalkAnimation() && f_20919_ <= 0, f_19797_);
        int animationKey = currentAnimationKey();
        // A key change starts a fresh blend of ANIMATION_TRANSITION_TICKS, while an unchanged key
        // lets any running blend finish.
        if (animationKey != lastAnimationKey) {
            boolean firstUpdate = lastAnimationKey == Integer.MIN_VALUE;
            lastAnimationKey = animationKey;
            if (!firstUpdate) {
                animationTransitionTicks = ANIMATION_TRANSITION_TICKS;
                ++animationTransitionSerial;
            }
        } else if (animationTransitionTicks > 0) {
            --animationTransitionTicks;
        }

        if (attackFadeTicks > 0 && --attackFadeTicks == 0) {
            stopAttackAnimations();
            fadingAttack = GolemAttacks.GolemAttack.NONE;
        }
    }

    /**
     * Client-only reaction to the server writing the attack id or jump phase.
     */
    @Override
    public void m_7350_(EntityDataAccessor<?> accessor) {
        super.m_7350_(accessor);
        if (!m_9236_().f_46443_) {
            return;
        }
        if (DATA_ATTACK_ANIMATION.equals(accessor)) {
            onAttackAnimationSynced();
        } else if (DATA_JUMP_PHASE.equals(accessor)) {
            onJumpPhaseSynced();
        }
    }

    /**
     * A non-swing id, meaning the attack ended, fades out whatever is still playing; a swing
     * resets the fade, records the start tick and restarts the matching clip from scratch.
     * Full-body attacks are handled by onJumpPhaseSynced, which also runs when the phase changes,
     * so the jump clip follows whichever of the two values changes.
     */
    private void onAttackAnimationSynced() {
        GolemAttacks.GolemAttack attack = getAttack();
        if (!attack.isSwing()) {
            beginFadeOut();
            return;
        }
        fadingAttack = GolemAttacks.GolemAttack.NONE;
        attackFadeTicks = 0;
        attackStartTick = this.f_19797_;
        stopAttackAnimations();
        if (attack.isFullBody()) {
            onJumpPhaseSynced();
            return;
        }
        AnimationState state = switch (attack) {
            case PUSH -> pushAttackAnimationState;
            case SMASH -> smashAttackAnimationState;
            case UPPER_ATTACK -> upperAttackAnimationState;
            case EARTH_QUAKE -> earthQuakeAnimationState;
            default -> null;
        };
        if (state != null) {
            state.m_216977_(f_19797_);
        }
    }

    /**
     * The synced id is already NONE here, so the attack to fade is read from which animation
     * states are still running; a recovery fade of 0 stops them at once.
     */
    private void beginFadeOut() {
        fadingAttack = playingAttack();
        attackFadeTicks = fadingAttack.isSwing() ? fadingAttack.recoveryFadeTicks() : 0;
        if (attackFadeTicks == 0) {
            stopAttackAnimations();
        }
    }

    /**
     * Jump states are checked first, so a jump clip wins over any swing clip that is still
     * playing.
     */
    private GolemAttacks.GolemAttack playingAttack() {
        if (jumpStartAnimationState.m_216984_() || jumpLoopAnimationState.m_216984_() || jumpStopAnimationState.m_216984_()) {
            return GolemAttacks.GolemAttack.JUMP;
        }
        if (pushAttackAnimationState.m_216984_()) {
            return GolemAttacks.GolemAttack.PUSH;
        }
        if (smashAttackAnimationState.m_216984_()) {
            return GolemAttacks.GolemAttack.SMASH;
        }
        if (upperAttackAnimationState.m_216984_()) {
            return GolemAttacks.GolemAttack.UPPER_ATTACK;
        }
        if (earthQuakeAnimationState.m_216984_()) {
            return GolemAttacks.GolemAttack.EARTH_QUAKE;
        }
        return GolemAttacks.GolemAttack.NONE;
    }

    /**
     * Ignores phase updates unless the synced attack is JUMP; NONE stops all attack clips without
     * starting one.
     */
    private void onJumpPhaseSynced() {
        if (getAttack() != GolemAttacks.GolemAttack.JUMP) {
            return;
        }
        stopAttackAnimations();
        AnimationState state = switch (getJumpPhase()) {
            case START -> jumpStartAnimationState;
            case AIRBORNE -> jumpLoopAnimationState;
            case LANDING -> jumpStopAnimationState;
            case NONE -> null;
        };
        if (state != null) {
            state.m_216977_(f_19797_);
        }
    }

    /** Id of the attack currently synced from the server. */
    public int getAttackAnimationId() {
        return this.f_19804_.m_135370_(DATA_ATTACK_ANIMATION);
    }

    public GolemAttacks.GolemAttack getAttack() {
        return GolemAttacks.GolemAttack.byId(getAttackAnimationId());
    }

    public boolean isAttacking() {
        return getAttack().isSwing();
    }

    /** Begins an attack and broadcasts its animation; a single attack at a time. */
    public void startAttack(GolemAttacks.GolemAttack attack) {
        if (m_9236_().f_46443_ || !attack.isSwing() || isAttacking()) {
            return;
        }
        f_19804_.m_135381_(DATA_ATTACK_ANIMATION, attack.id());
        attackAnimationTicks = attack.maxDurationTicks();
        // Full-body attacks begin in the START phase, and every other swing clears the phase.
        setJumpPhase(attack.isFullBody() ? JumpPhase.START : JumpPhase.NONE);
    }

    /**
     * Also drops the charge speed modifier, so an attack that ends mid-charge never leaves the
     * golem fast.
     */
    public void stopAttack() {
        if (m_9236_().f_46443_) {
            return;
        }
        setCharging(false);
        f_19804_.m_135381_(DATA_ATTACK_ANIMATION, GolemAttacks.GolemAttack.NONE.id());
        setJumpPhase(JumpPhase.NONE);
        attackAnimationTicks = 0;
    }

    /** Toggles charging, adding or removing the movement speed modifier. */
    public void setCharging(boolean shouldCharge) {
        // Returns early when the state is unchanged; the speed modifier is only added if it is not
        // already present, so it is never applied twice.
        if (m_9236_().f_46443_ || this.charging == shouldCharge) {
            return;
        }
        charging = shouldCharge;
        AttributeInstance speed = m_21051_(Attributes.f_22279_);
        if (speed == null) {
            return;
        }
        if (shouldCharge) {
            if (!speed.m_22109_(CHARGE_SPEED_MODIFIER)) {
                speed.m_22118_(CHARGE_SPEED_MODIFIER);
            }
        } else {
            speed.m_22130_(CHARGE_SPEED_MODIFIER);
        }
    }

    public JumpPhase getJumpPhase() {
        return JumpPhase.byId(this.f_19804_.m_135370_(DATA_JUMP_PHASE));
    }

    public GolemAttacks.GolemAttack getFadingAttack() {
        return fadingAttack;
    }

    /**
     * The key ranges keep pose kinds apart: 300 while dying, 200 plus the phase for full-body
     * attacks, the attack id for a swing or a fading swing, 100 plus the tier while walking, and
     * -1 when idle.
     */
    private int currentAnimationKey() {
        if (f_20919_ > 0) {
            return 300;
        }
        GolemAttacks.GolemAttack attack = getAttack();
        if (attack.isFullBody()) {
            return 200 + getJumpPhase().id();
        }
        if (attack.isSwing()) {
            return attack.id();
        }
        if (fadingAttack.isSwing()) {
            return fadingAttack.id();
        }
        return isPlayingWalkAnimation() ? 100 + getWalkTier().id() : -1;
    }

    public int getAnimationTransitionSerial() {
        return animationTransitionSerial;
    }

    /** Client-side blend factor for the most recent idle/walk/attack pose handoff. */
    public float getAnimationTransitionProgress(float partialTicks) {
        if (animationTransitionTicks <= 0) {
            return 1.0F;
        }
        float elapsed = ANIMATION_TRANSITION_TICKS - animationTransitionTicks + partialTicks;
        return Mth.m_14036_(elapsed / ANIMATION_TRANSITION_TICKS, 0.0F, 1.0F);
    }

    /** Weight of the attack pose, fading in during windup and out during recovery. */
    public float getAttackPoseWeight() {
        // A windup fade of 5 ticks gives 0.4 two ticks after the swing started; during recovery, 3
        // of 6 fade ticks left gives 0.5.
        GolemAttacks.GolemAttack attack = getAttack();
        if (attack.isSwing()) {
            int fadeIn = attack.windupFadeTicks();
            if (fadeIn <= 0) {
                return 1.0F;
            }
            return Mth.m_14036_((float) (f_19797_ - attackStartTick) / fadeIn, 0.0F, 1.0F);
        }
        if (fadingAttack.isSwing()) {
            int fadeOut = fadingAttack.recoveryFadeTicks();
            return fadeOut <= 0 ? 0.0F : Mth.m_14036_((float) attackFadeTicks / fadeOut, 0.0F, 1.0F);
        }
        return 0.0F;
    }

    public void setJumpPhase(JumpPhase phase) {
        if (!m_9236_().f_46443_) {
            f_19804_.m_135381_(DATA_JUMP_PHASE, phase.id());
        }
    }

    public int getAttackCooldown() {
        return attackCooldownTicks;
    }

    public void setAttackCooldown(int ticks) {
        attackCooldownTicks = ticks;
    }

    public int getJumpCooldown() {
        return jumpCooldownTicks;
    }

    public void setJumpCooldown(int ticks) {
        jumpCooldownTicks = ticks;
    }

    public boolean isJumpReady() {
        return jumpCooldownTicks <= 0;
    }

    public boolean isSkyDropping() {
        return skyDropping;
    }

    /**
     * The top is capped below the build height by the golem's height plus one block, and a drop
     * that would rise by no more than one block, or whose top spot is blocked, is refused. After
     * that, motion and navigation are cleared and the JUMP attack starts straight in the AIRBORNE
     * phase.
     */
    public void startSkyDrop(double startY, int heightAboveStart) {
        if (m_9236_().f_46443_ || skyDropping) {
            return;
        }
        double topY = Math.min(startY + heightAboveStart, m_9236_().m_151558_() - m_20206_() - 1.0D);
        if (topY <= startY + 1.0D || !moveToSkyPosition(topY)) {
            return;
        }
        m_20256_(Vec3.f_82478_);
        f_19812_ = true;
        skyDropping = true;
        skyDropTicks = 0;
        skyDropLandingTicks = 0;
        m_21573_().m_26573_();
        haltMovement();
        startAttack(GolemAttacks.GolemAttack.JUMP);
        setJumpPhase(JumpPhase.AIRBORNE);
    }

    /**
     * Moves the golem to the target height and keeps the move only if its bounding box collides
     * with nothing there; otherwise it restores the original Y and reports failure.
     */
    private boolean moveToSkyPosition(double targetY) {
        double originalY = this.m_20186_();
        this.m_6034_(this.m_20185_(), targetY, this.m_20189_());
        if (m_9236_().m_45756_(this, this.m_20191_())) {
            return true;
        }

        this.m_6034_(this.m_20185_(), originalY, this.m_20189_());
        return false;
    }

    /**
     * Adds an extra 0.08 of downward speed on every tick the golem is already falling, on top of
     * normal gravity, so the drop falls faster than a plain fall.
     */
    private void tickSkyDrop() {
        if (getJumpPhase() == JumpPhase.LANDING) {
            tickSkyDropLanding();
            return;
        }

        ++skyDropTicks;
        m_21573_().m_26573_();
        Vec3 motion = m_20184_();
        if (motion.f_82480_ < 0.0D) {
            m_20334_(motion.f_82479_, motion.f_82480_ - 0.08D, motion.f_82481_);
        }
        if (m_20096_() || skyDropTicks > 60) {
            onSkyDropTouchdown();
        }
    }

    /**
     * Switches to LANDING and resets the landing counter, so tickSkyDrop hands every later tick to
     * tickSkyDropLanding.
     */
    private void onSkyDropTouchdown() {
        setJumpPhase(JumpPhase.LANDING);
        skyDropLandingTicks = 0;
        m_21573_().m_26573_();
        haltMovement();
        GolemAttacks.GolemAttackTriggers.playSlamSound(this);
        GolemAttacks.GolemAttackTrigger trigger = GolemAttacks.GolemAttackTriggers.of(GolemAttacks.GolemAttack.JUMP);
        trigger.onTouchdown(this, m_5448_(), GolemAttacks.GolemAttack.JUMP);
    }

    private void tickSkyDropLanding() {
        ++skyDropLandingTicks;
        GolemAttacks.GolemAttackTrigger trigger = GolemAttacks.GolemAttackTriggers.of(GolemAttacks.GolemAttack.JUMP);
        int lead = GolemAttacks.GolemAttack.JUMP.effectLeadTicks();
        // With a positive effect lead, the pre-impact step fires that many ticks before the impact
        // frame; for example, impact frame 12 with lead 4 fires at landing tick 8.
        if (lead > 0 && skyDropLandingTicks == GolemAttacks.GolemAttack.JUMP.impactFrame() - lead) {
            trigger.onPreImpact(this, m_5448_(), GolemAttacks.GolemAttack.JUMP);
        }

        if (skyDropLandingTicks == GolemAttacks.GolemAttack.JUMP.impactFrame()) {
            trigger.onGroundSlam(this, m_5448_(), GolemAttacks.GolemAttack.JUMP, m_20182_());
            // 着地撞击音效
            m_5496_(SoundEvents.f_12057_, 1.0F, 1.0F);
            LivingEntity target = m_5448_();
            // Direct damage to the target is dealt here only when the JUMP trigger does not handle
            // impact itself.
            if (!trigger.handlesImpact() && target != null) {
                performAttack(target, GolemAttacks.GolemAttack.JUMP);
            }
        }
        if (skyDropLandingTicks >= SKY_DROP_LANDING_TICKS) {
            endSkyDrop();
        }
    }

    /**
     * Sets a 100-tick jump cooldown and the JUMP cooldown plus 0 to 7 random ticks, then
     * stopAttack clears the synced attack and phase.
     */
    private void endSkyDrop() {
        skyDropping = false;
        skyDropTicks = 0;
        skyDropLandingTicks = 0;
        setJumpCooldown(100);
        setAttackCooldown(GolemAttacks.GolemAttack.JUMP.cooldownTicks() + this.m_217043_().m_188503_(8));
        stopAttack();
    }

    /** The attack cooldown recovers four times faster while the golem is idle and standing still. */
    private int cooldownRecoveryRate() {
        return (isAttacking() || charging || isPlayingWalkAnimation()) ? 1 : 4;
    }

    public float meleeRange() {
        return MELEE_RANGE;
    }

    /**
     * Maximum head yaw away from the body, in degrees; the head-turn step keeps the head within
     * this range of the body.
     */
    @Override
    public int m_8085_() {
        return 15;
    }

    /**
     * Eases the body toward the entity yaw by a fraction of the gap each tick, capped at
     * {@code MAX_TURN_DEGREES_PER_TICK}, and keeps the head within its rotation limit of the body.
     * The turn amount is remembered for the walk animation.
     */
    @Override
    protected float m_5632_(float bodyYRot, float maxYRotSpeed) {
        float turn = this.m_146908_() - this.f_20883_;
        turn = Mth.m_14177_(turn);
        // The body closes 35 percent of the gap each tick: a 10 degree gap turns 3.5 degrees,
        // while a 90 degree gap is capped at 4.5.
        float clamped = Mth.m_14036_(turn * 0.35F, -MAX_TURN_DEGREES_PER_TICK, MAX_TURN_DEGREES_PER_TICK);
        this.f_20883_ = normalizeYaw(this.f_20883_ + clamped);
        this.f_20885_ = Mth.m_14094_(this.f_20885_, this.f_20883_, (float) this.m_8085_());
        this.lastBodyTurn = Math.abs(clamped);
        return maxYRotSpeed;
    }

    /**
     * Adds the last body turn, scaled by 1/22.5, to the distance moved; turning 4.5 degrees in
     * place counts as 0.2 blocks of walking.
     */
    @Override
    public void m_267651_(boolean includeHeight) {
        float distanceThisTick = (float) Mth.m_184648_(
                this.m_20185_() - this.f_19854_,
                includeHeight ? (this.m_20186_() - this.f_19855_) : 0D,
                this.m_20189_() - this.f_19856_);
        this.m_267689_(distanceThisTick + this.bodyTurnThisTick() * 0.044444446F);
    }

    private float bodyTurnThisTick() {
        return this.lastBodyTurn;
    }

    /**
     * The walk animation counts as playing above a speed of 0.05, which also feeds the idle
     * animation, the animation key and cooldown recovery.
     */
    public boolean isPlayingWalkAnimation() {
        return this.f_267362_.m_267731_() > 0.05F;
    }

    public WalkTier getWalkTier() {
        return WalkTier.byId(this.f_19804_.m_135370_(DATA_WALK_TIER));
    }

    private void setWalkTier(WalkTier walkTier) {
        this.f_19804_.m_135381_(DATA_WALK_TIER, (byte) walkTier.id());
    }

    /** Turns toward the target by at most the turn cap and aligns the head with the new yaw. */
    public void faceTarget(LivingEntity target) {
        if (target == null) {
            return;
        }
        m_146922_(normalizeYaw(m_146908_() + limitTurn(attackAimError(target))));
        m_5616_(m_146908_());
    }

    /**
     * Converts the horizontal offset to a yaw; a target straight along +Z gives atan2(1, 0) = 90
     * degrees, minus 90, so a yaw of 0.
     */
    private float aimYaw(LivingEntity target) {
        double dx = target.m_20185_() - m_20185_();
        double dz = target.m_20189_() - m_20189_();
        return (float) (Mth.m_14136_(dz, dx) * 57.29577951308232) - 90.0F;
    }

    /** Signed yaw gap from facing to the target, in [-180, 180]. */
    public float attackAimError(LivingEntity target) {
        return Mth.m_14177_(aimYaw(target) - m_146908_());
    }

    /** True when the target sits inside the attack's aim cone. */
    public boolean isInsideAttackArc(GolemAttacks.GolemAttack attack, LivingEntity target) {
        // An arc of 360 or more hits all around; otherwise half the arc is allowed on each side,
        // so a 90 degree arc accepts aim errors up to 45.
        return attack.arcDegrees() >= 360.0F
                || Math.abs(attackAimError(target)) <= attack.arcDegrees() * 0.5F;
    }

    /**
     * Turns toward the target by at most {@link #MAX_TURN_DEGREES_PER_TICK} and returns the angle
     * still left to turn.
     */
    public float turnToward(LivingEntity target) {
        // With an error of 20 degrees, the golem turns 4.5 and 15.5 remain; with an error of -3,
        // it turns the full -3 and 0 remains.
        float error = attackAimError(target);
        float rate = limitTurn(error);
        m_146922_(normalizeYaw(m_146908_() + rate));
        return Math.abs(error - rate);
    }

    /**
     * Every motion write, including the golem's own braking and the recoil in performAttack,
     * passes through the back-shove filter.
     */
    @Override
    public void m_20256_(Vec3 motion) {
        super.m_20256_(reduceBackwardShove(motion));
    }

    /** Weakens horizontal pushes that point toward the golem's back. */
    private Vec3 reduceBackwardShove(Vec3 motion) {
        double horizontalSpeed = motion.m_165924_();
        if (horizontalSpeed < 0.08D) {
            return motion;
        }
        float yaw = m_146908_() * Mth.f_14181_;
        double backwardX = Mth.m_14031_(yaw);
        double backwardZ = -Mth.m_14089_(yaw);
        double backwardAlignment = (motion.f_82479_ * backwardX + motion.f_82481_ * backwardZ) / horizontalSpeed;
        double arcError = Math.toDegrees(Math.acos(Mth.m_14008_(backwardAlignment, -1.0D, 1.0D)));
        if (arcError >= BACK_SHOVE_ARC_DEGREES) {
            return motion;
        }
        float suppression = 0.9F * (1.0F - (float) (arcError / BACK_SHOVE_ARC_DEGREES));
        float keep = 1.0F - suppression;
        return new Vec3(motion.f_82479_ * keep, motion.f_82480_, motion.f_82481_ * keep);
    }

    /** Keeps only a fraction of the horizontal momentum. */
    public void brakeMovement() {
        Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_ * PLANT_BRAKE_KEEP, motion.f_82480_, motion.f_82481_ * PLANT_BRAKE_KEEP);
    }

    /** Stops the move control at the current position. */
    public void haltMovement() {
        m_21566_().m_6849_(m_20185_(), m_20186_(), m_20189_(), 0.0D);
    }

    /** Target reachable for this attack: hit range scaled, aim arc, and line of sight. */
    public boolean canDamageTarget(LivingEntity target, GolemAttacks.GolemAttack attack) {
        if (target == null || !target.m_6084_()) {
            return false;
        }
        double distance = m_20270_(target);
        if (distance > meleeRange() * attack.rangeMultiplier()) {
            return false;
        }
        if (!isInsideAttackArc(attack, target)) {
            return false;
        }
        return distance <= 2.0D || m_21574_().m_148306_(target);
    }

    /** Deals the attack's damage (scaled by its multiplier) and a quick knockback. */
    public boolean performAttack(LivingEntity target, GolemAttacks.GolemAttack attack) {
        if (!canDamageTarget(target, attack)) {
            return false;
        }

        float damage = (float) m_21133_(Attributes.f_22281_) * attack.damageMultiplier();
        damage += target.m_21233_() * 0.05F;
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt) {
            float knockback = (float) m_21133_(Attributes.f_22282_);
            if (knockback > 0.0F) {
                target.m_147240_(knockback * 0.5F, Mth.m_14031_(m_146908_() * Mth.f_14181_),
                        -Mth.m_14089_(m_146908_() * Mth.f_14181_));
                m_20256_(m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
            }
            m_21335_(target);
        }
        return hurt;
    }

    /**
     * Stops only the attack and jump clips; the idle and death states are driven separately in
     * tick.
     */
    private void stopAttackAnimations() {
        pushAttackAnimationState.m_216973_();
        smashAttackAnimationState.m_216973_();
        upperAttackAnimationState.m_216973_();
        earthQuakeAnimationState.m_216973_();
        jumpStartAnimationState.m_216973_();
        jumpLoopAnimationState.m_216973_();
        jumpStopAnimationState.m_216973_();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return SoundEvents.f_12008_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12059_;
    }

    /**
     * On the server, dying empties and hides the boss bar at once, before the death animation
     * finishes.
     */
    @Override
    public void m_6667_(DamageSource damageSource) {
        super.m_6667_(damageSource);
        if (!this.m_9236_().f_46443_) {
            this.bossEvent.removeAllPlayers();
            this.bossEvent.setVisible(false);
        }
    }

    /**
     * After 70 ticks of death the server drops a protection stone, flags the saved data so a
     * sentry will spawn, sends entity event 60 to clients and removes the golem as killed.
     */
    @Override
    protected void m_6153_() {
        if (++this.f_20919_ >= 70 && !m_9236_().m_5776_() && !this.m_213877_()) {
            var killStack = new ItemStack(RegistryItem.PROTECTION_STONE.get());
            if (!killStack.m_41619_()) {
                this.m_19983_(killStack);
            }
            if(f_19853_ instanceof ServerLevel){
                var data = WorldSavedData.get((ServerLevel) f_19853_);
                data.setWillSpawnSentry(true);
            }
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_12010_, 1.0F, 1.0F);
    }

    /**
     * The golem takes no fall damage, which also covers landing from a sky drop.
     */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource pSource) {
        return false;
    }

    /**
     * Adds immunity to every damage type in the given tag on top of the inherited checks.
     */
    @Override
    public boolean m_6673_(DamageSource pDamageSource) {
        return super.m_6673_(pDamageSource) || pDamageSource.m_269533_(DamageTypeTags.f_268549_);
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    public boolean canDrownInFluidType(FluidType type) {
        return false;
    }

    /**
     * Server-only and skipped once the golem is removed; each call replaces the stored shake, so
     * removal cancels only the most recent one.
     */
    protected void createScreenShake(int duration, float radius) {
        if (!f_19853_.f_46443_ && !this.m_213877_()) {
            this.cameraShakeData = new CameraShakeData(f_19853_, duration, this.m_20182_(), radius);
            CameraShakeManager.addCameraShake(cameraShakeData);
        }
    }

    @Override
    public void m_142687_(RemovalReason pReason) {
        super.m_142687_(pReason);
        if (!f_19853_.f_46443_) {
            CameraShakeManager.removeCameraShake(cameraShakeData);
        }
    }

    /**
     * Creates and sets up the boss event.
     * When the entity is loaded from data, this runs again to create a new {@code bossEvent}
     */
    protected void createBossEvent() {
        this.bossEvent = (ExtendedServerBossEvent) new ExtendedServerBossEvent(this.m_20148_(), this.m_5446_(), BossEvent.BossBarColor.GREEN, BossEvent.BossBarOverlay.PROGRESS).m_7006_(true);
    }

    /**
     * Each player who starts tracking the golem is added to the boss bar and told to show the
     * custom sprite through event 1.
     */
    @Override
    public void m_6457_(@NotNull ServerPlayer pPlayer) {
        super.m_6457_(pPlayer);
        this.bossEvent.addPlayer(pPlayer);
        PacketDistributor.sendToPlayer(pPlayer, new EntityEventPacket(this, (byte) 1));
    }

    /**
     * Mirrors the start-tracking hook: the player leaves the boss bar and gets event 0, which
     * stops the sprite on their client.
     */
    @Override
    public void m_6452_(@NotNull ServerPlayer pPlayer) {
        super.m_6452_(pPlayer);
        this.bossEvent.removePlayer(pPlayer);
        PacketDistributor.sendToPlayer(pPlayer, new EntityEventPacket(this, (byte) 0));
    }

    /**
     * A custom name, if present, replaces the name the boss event was built with. The rider
     * attempt here adds the sentry to the level; riderSpawned and the passenger check stop a
     * second rider after spawn setup or a reload.
     */
    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        if (m_8077_()) {
            this.bossEvent.m_6456_(this.m_5446_());
        }

        if (!m_9236_().f_46443_ && m_9236_() instanceof ServerLevelAccessor serverLevelAccessor) {
            createSentryRider(serverLevelAccessor, serverLevelAccessor.m_6436_(m_20183_()), true);
        }
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        // Stored under "SentryRiderSpawned", which readAdditionalSaveData reads back; a missing
        // key reads as false.
        nbt.m_128379_("SentryRiderSpawned", this.riderSpawned);
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        this.riderSpawned = nbt.m_128471_("SentryRiderSpawned");
    }

    /**
     * Bosses don't save or load their bossbar information, and instead create a new one when loaded.
     */
    @Override
    public void m_20258_(CompoundTag pCompound) {
        // The constructor built the boss event from the UUID and name the entity had before
        // loading, so it is rebuilt once the saved data has been applied.
        super.m_20258_(pCompound);
        if (!m_9236_().f_46443_) {
            createBossEvent();
        }
    }

    /**
     * Starts (1) or stops (0) tracking the custom boss bar on the client.
     */
    public void handleClientEvent(byte pId) {

        switch (pId) {
            case 0 -> {
                BossbarManager.stopTracking(this.f_19820_);
            }
            case 1 -> {
                BossbarManager.startTracking(this.f_19820_,
                        new BossbarManager.BossbarSprite(InterlaceSpellWeaves.id("boss_bars/mithril_bossbar"), 210, 29, 17, -15, true)
                );
            }
            default -> {
            }
        }
    }

    /**
     * Holds movement, look and jump while a sky drop is in progress so nothing else moves the golem.
     */
    private static class SkyDropGoal extends Goal {
        private final MithrilGolemEntity golem;

        private SkyDropGoal(MithrilGolemEntity golem) {
            this.golem = golem;
            // Claiming MOVE, LOOK and JUMP blocks every lower-priority goal that needs any of
            // these flags while the drop runs.
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
        }

        @Override
        public boolean m_8036_() {
            return golem.isSkyDropping();
        }

        @Override
        public boolean m_8045_() {
            return golem.isSkyDropping();
        }

        /**
         * Runs every tick so the golem is held in place on each tick of the drop.
         */
        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8056_() {
            golem.m_21573_().m_26573_();
            golem.haltMovement();
        }

        @Override
        public void m_8037_() {
            // Clears navigation and both forward and sideways input each tick, so nothing queued
            // by other code moves the golem during the drop.
            golem.m_21573_().m_26573_();
            golem.m_21564_(0.0F);
            golem.m_21570_(0.0F);
            golem.haltMovement();
        }
    }

    /**
     * A single add or subtract, so only values in [-360, 720) end up in [0, 360): -10 becomes 350
     * and 365 becomes 5.
     */
    private static float normalizeYaw(float degrees) {
        if (degrees < 0.0F) {
            return degrees + 360.0F;
        }
        return degrees >= 360.0F ? degrees - 360.0F : degrees;
    }

    /**
     * Movement control that stops turning close to the wanted position, otherwise turns at a quarter
     * of the normal rate, and slows the forward drive while the body lags behind the yaw.
     */
    public static class WalkTurnControl extends MoveControl {
        private static final float BODY_LAG_DEAD_ZONE = 20.0F;
        private final MithrilGolemEntity golem;

        public WalkTurnControl(MithrilGolemEntity golem) {
            super(golem);
            this.golem = golem;
        }

        @Override
        protected float m_24991_(float oldAngle, float targetAngle, float maxTurn) {
            // Hold the heading within 1.2 blocks of the wanted position.
            double dx = this.f_24975_ - golem.m_20185_();
            double dz = this.f_24977_ - golem.m_20189_();
            // 1.44 is 1.2 squared, so the heading freezes once the golem is within 1.2 blocks
            // horizontally of where it wants to go.
            if (dx * dx + dz * dz < 1.44) {
                return oldAngle;
            }
            // Outside that radius the golem turns toward its heading at a quarter of the usual
            // maximum rate.
            return super.m_24991_(oldAngle, targetAngle, maxTurn * 0.25F);
        }

        @Override
        public void m_8126_() {
            super.m_8126_();
            // Once the body lags too far behind the yaw, ease the forward drive off: the ease ramps
            // in past the dead zone and bottoms out well short of a full stop.
            float lag = golem.bodyTurnError();
            if (lag <= BODY_LAG_DEAD_ZONE) {
                return;
            }
            // A lag of 40 degrees gives an ease of 0.5 and keeps 65 percent of the forward drive;
            // at 60 degrees or more the ease is 1 and 30 percent remains.
            float ease = Mth.m_14036_((lag - BODY_LAG_DEAD_ZONE) / 40.0F, 0.0F, 1.0F);
            golem.m_21564_(golem.f_20902_ * (1.0F - ease * 0.7F));
        }
    }

    /**
     * Caps the head turn rate at {@link #MAX_TURN_DEGREES_PER_TICK}.
     */
    public static class HeadLookControl extends LookControl {
        public HeadLookControl(MithrilGolemEntity golem) {
            super(golem);
        }

        @Override
        protected float m_24956_(float source, float target, float maxAngle) {
            // A caller asking for a smaller rate keeps it; anything larger is cut to
            // MAX_TURN_DEGREES_PER_TICK.
            return super.m_24956_(source, target, Math.min(maxAngle, MAX_TURN_DEGREES_PER_TICK));
        }
    }

}
