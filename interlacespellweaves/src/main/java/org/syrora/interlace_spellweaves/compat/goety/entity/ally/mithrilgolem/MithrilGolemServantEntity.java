/*
 * Implements a rideable ally golem that the owner can repair or mount, with its main state
 * computed on the server and shown through animations on the client. The server writes three
 * synced values: the current attack id, the jump phase and the walk tier. The client reacts to
 * changes in these values by starting and stopping animation states, and it cross-fades whenever
 * the combined animation key changes. The move control, the look control, body rotation and aiming
 * all share a 4.5-degree-per-tick turn cap. Ridden jumps, AI leaps and the sky-drop slam all use
 * the JUMP attack and move through the same NONE, START, AIRBORNE and LANDING phases. Navigation
 * swaps a computed route for a straight two-node path whenever the way is clear.
 */
package org.syrora.interlace_spellweaves.compat.goety.entity.ally.mithrilgolem;

import com.Polarice3.Goety.common.blocks.ModBlocks;
import com.Polarice3.Goety.common.entities.ally.golem.RaiderGolemServant;

import io.redspace.ironsspellbooks.api.util.CameraShakeData;
import io.redspace.ironsspellbooks.api.util.CameraShakeManager;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PlayerRideableJumping;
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
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.Tags;
import net.minecraftforge.fluids.FluidType;

import org.jetbrains.annotations.NotNull;
import org.syrora.interlace_spellweaves.api.registry.RegistryAttribute;
import org.syrora.interlace_spellweaves.entity.interfaceEntiy.DefenceMount;
import org.syrora.interlace_spellweaves.util.ModTags;

/**
 * The jump-power and jump-start callbacks further down only record the rider's input and start the
 * phase animation. The launch itself happens later, in the ridden travel tick.
 */
public class MithrilGolemServantEntity extends RaiderGolemServant implements DefenceMount, PlayerRideableJumping {
	/**
	 * Holds only the most recent shake from createScreenShake. Removal unregisters that one shake.
	 */
	private CameraShakeData cameraShakeData;

	/**
	 * Base reach used by canDamageTarget, scaled by each attack's rangeMultiplier. For example, a
	 * multiplier of 1.5 allows hits out to 5.1 blocks.
	 */
	public static final float MELEE_RANGE = 3.4f;

	/**
	 * Shared cap for body rotation, head look, aiming and the move control's turning. At this rate
	 * a 90-degree turn takes 20 ticks.
	 */
	public static final float MAX_TURN_DEGREES_PER_TICK = 4.5f;

	/**
	 * Fraction of horizontal velocity kept by brakeMovement. For example, 0.5 blocks per tick
	 * drops to 0.1.
	 */
	private static final double PLANT_BRAKE_KEEP = 0.2D;

	/**
	 * Number of client ticks over which getAnimationTransitionProgress climbs from 0 to 1 after
	 * the animation key changes.
	 */
	public static final int ANIMATION_TRANSITION_TICKS = 4;

	/**
	 * Ticks spent in the LANDING phase of a sky drop before endSkyDrop runs.
	 */
	public static final int SKY_DROP_LANDING_TICKS = 30;

	/**
	 * Bounds a requested yaw change to plus or minus 4.5. For example, 30 becomes 4.5 and -2 stays
	 * -2.
	 */
	public static float limitTurn(float degrees) {
		return Mth.m_14036_(degrees, -MAX_TURN_DEGREES_PER_TICK, MAX_TURN_DEGREES_PER_TICK);
	}

	/**
	 * Gives the wrapped gap between the entity yaw and body yaw f_20883_, so 350 against 10 reads
	 * as 20 rather than 340. WalkTurnControl uses it to cut forward speed.
	 */
	public float bodyTurnError() {
		return Math.abs(Mth.m_14177_(m_146908_() - f_20883_));
	}

	/**
	 * Corrects by a single 360-degree step, so it only returns a value in [0, 360) for inputs in
	 * (-360, 720). For example, -10 gives 350 and 365 gives 5.
	 */
	private static float normalizeYaw(float degrees) {
		if (degrees < 0.0F) {
			return degrees + 360.0F;
		}
		return degrees >= 360.0F ? degrees - 360.0F : degrees;
	}

	/**
	 * Adds six times this golem's m_20205_ value, the enemy's value, and 1. For example, 1.4 and
	 * 0.6 give 8.4 + 0.6 + 1 = 10.0.
	 */
	public double getAttackReachSqr(LivingEntity enemy) {
		return this.m_20205_() * 6.0F + enemy.m_20205_() + 1.0D;
	}

	/**
	 * Synced through DATA_JUMP_PHASE as its ordinal and used in animation keys as 200 plus the
	 * ordinal. Reordering the constants would change both.
	 */
	public enum JumpPhase {
		NONE,
		START,
		AIRBORNE,
		LANDING;

		private static final JumpPhase[] VALUES = values();

		/**
		 * Ids outside the table give NONE instead of throwing.
		 */
		public static JumpPhase byId(int id) {
			return id >= 0 && id < VALUES.length ? VALUES[id] : NONE;
		}
		public int id() {
			return this.ordinal();
		}
	}

	/**
	 * Synced as a byte ordinal and used in the walking animation key as 100 plus the ordinal.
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
		 * The comparisons are strict. A speed of 0.48 gives FAST, exactly 0.6 is still FAST, and
		 * exactly 0.4 is WALK.
		 */
		static WalkTier forSpeed(float speed) {
			if (speed > 0.6F) {
				return FASTER;
			}
			return speed > 0.4F ? FAST : WALK;
		}

		public int id() {
			return this.ordinal();
		}
	}

	/**
	 * Holds a GolemAttack id. Only the server writes it, and the client reacts to it in m_7350_.
	 */
	private static final EntityDataAccessor<Integer> DATA_ATTACK_ANIMATION =
			SynchedEntityData.m_135353_(MithrilGolemServantEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> DATA_JUMP_PHASE =
			SynchedEntityData.m_135353_(MithrilGolemServantEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Byte> DATA_WALK_TIER =
			SynchedEntityData.m_135353_(MithrilGolemServantEntity.class, EntityDataSerializers.f_135027_);

	/**
	 * Server countdown for the current attack. When it reaches zero in m_8107_, stopAttack runs,
	 * but the countdown is paused during a sky drop.
	 */
	private int attackAnimationTicks;
	/**
	 * Decreases by cooldownRecoveryRate each server tick, which is 1 while busy and 4 while idle.
	 */
	private int attackCooldownTicks;
	/**
	 * Decreases by one per server tick. endSkyDrop sets it to 100, and isJumpReady waits for it to
	 * reach zero.
	 */
	private int jumpCooldownTicks;
	/**
	 * Client tick count when the current swing started. getAttackPoseWeight fades in from this
	 * tick.
	 */
	private int attackStartTick;
	/**
	 * Client countdown for fadingAttack. When it reaches zero, m_8119_ stops all attack states.
	 */
	private int attackFadeTicks;
	private GolemServantAttacks.GolemAttack fadingAttack = GolemServantAttacks.GolemAttack.NONE;

	/**
	 * The sentinel makes the first key computed on the client count as the starting pose, not as a
	 * transition.
	 */
	private int lastAnimationKey = Integer.MIN_VALUE;

	private int animationTransitionTicks;

	/**
	 * Increases on every key change, so callers of getAnimationTransitionSerial can tell a new
	 * blend from one already in progress.
	 */
	private int animationTransitionSerial;

	/**
	 * The fixed UUID lets setCharging add and remove the same modifier. MULTIPLY_TOTAL with 0.6
	 * multiplies speed by 1.6, so 0.3 becomes 0.48.
	 */
	private static final AttributeModifier CHARGE_SPEED_MODIFIER = new AttributeModifier(
			UUID.fromString("6f1d3c9a-7b24-4a52-9f0e-2d8c5b7a1e34"),
			"mithril_golem_charge",
			0.6D,
			AttributeModifier.Operation.MULTIPLY_TOTAL
	);

	/**
	 * Ridden speed is the movement attribute times 0.6, so the base 0.3 becomes 0.18. Sprinting
	 * multiplies that by 2.5, giving 0.45.
	 */
	private static final float RIDDEN_SPEED_FACTOR = 0.6F;
	private static final float RIDDEN_SPRINT_SPEED_FACTOR = 2.5F;

	/**
	 * Tracks whether CHARGE_SPEED_MODIFIER is applied. setCharging compares against it to skip
	 * repeated calls.
	 */
	private boolean charging;
	@Override
	public boolean m_264410_() { return true; }

	/**
	 * Reads the attribute set to 1 in prepareAttributes. executeRidersJump scales the launch from
	 * this value.
	 */
	public double getCustomJump() {
		return this.m_21133_(Attributes.f_22288_);
	}

	/**
	 * With the attribute at 1, a full charge and an m_20098_ value of 1, the upward speed is 3.9
	 * plus m_285755_.
	 */
	private static final double RIDE_JUMP_POWER_FACTOR = 3.9D;
	/**
	 * Ticks between the grounded jump request and the launch, which gives the START animation time
	 * to wind up.
	 */
	private static final int RIDE_JUMP_WINDUP_TICKS = 10;
	/**
	 * If the golem never leaves the ground, START is forced to AIRBORNE after this many ticks.
	 */
	private static final int RIDE_JUMP_START_TIMEOUT_TICKS = 15;
	/**
	 * AIRBORNE is forced to LANDING after this many ticks, even if the golem never touched down
	 * again.
	 */
	private static final int RIDE_JUMP_MAX_AIR_TICKS = 120;
	private static final int RIDE_JUMP_LANDING_TICKS = 20;
	/**
	 * Backup value for attackAnimationTicks. The phase machine normally finishes within 15 + 120 +
	 * 20 = 155 ticks, well before this.
	 */
	private static final int RIDE_JUMP_ANIMATION_TICKS = 400;
	/**
	 * Set by m_7888_ from the rider's charge. It is only used if the golem is on the ground in the
	 * next travel tick, and it is cleared in the air.
	 */
	private float playerJumpPendingScale;
	/**
	 * True from launch until the next grounded travel tick.
	 */
	private boolean riderJumping;
	private float riderJumpPower;
	private int riderJumpWindupTicks;
	/**
	 * While true, the server advances tickRiderJumpAnimation and stopAttack does nothing.
	 */
	private boolean riderJumpAnimating;
	private int riderJumpPhaseTicks;
	/**
	 * Latched once the golem is seen off the ground during AIRBORNE, so landing is only detected
	 * after a real flight.
	 */
	private boolean riderJumpLeftGround;

	public boolean isRiderJumping() {
		return this.riderJumping;
	}

	public void setRiderJumping(boolean rideJumping) {
		this.riderJumping = rideJumping;
	}
	/**
	 * Size of the most recent body rotation step. The walk animation adds it so that turning in
	 * place also shows steps.
	 */
	private float lastBodyTurn;
	/**
	 * Maps entity UUIDs to remaining ticks. Every server tick the values drop by one and entries
	 * at zero or below are removed.
	 */
	private final Map<UUID, Integer> touchDamageCooldowns = new HashMap<>();

	/**
	 * While true, SkyDropGoal holds the AI still, the attack countdown is paused and m_8119_ runs
	 * tickSkyDrop.
	 */
	private boolean skyDropping;

	private int skyDropTicks;

	private int skyDropLandingTicks;
	/**
	 * These states are started and stopped only on the client, from synced data and m_8119_.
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
	 * Swaps in the turn-limited move and look controls, so path following and head turning both
	 * respect MAX_TURN_DEGREES_PER_TICK.
	 */
	public MithrilGolemServantEntity(EntityType<? extends MithrilGolemServantEntity> entityType, Level level) {
		super(entityType, level);
		this.f_21342_ = new WalkTurnControl(this);
		this.f_21365_ = new HeadLookControl(this);
		this.m_274367_(1.5F);
	}
	@Override
	protected PathNavigation m_6037_(Level level) {
		// Before following a path, tries a direct two-node path to the path's target. If that
		// fails and the path has more than two nodes, it tries the last node instead. Otherwise it
		// follows the original path.
		return new GroundPathNavigation(this, level) {
			@Override
			public boolean m_26536_(Path path, double speed) {
				// A null path goes straight to the parent class unchanged.
				if (path != null) {
					Path direct = MithrilGolemServantEntity.this.straightPath(path, path.m_77406_());
					if (direct == null && path.m_77398_() > 2) {
						Node endNode = path.m_77395_();
						BlockPos endTarget = endNode == null ? null : endNode.m_77288_();
						direct = MithrilGolemServantEntity.this.straightPath(path, endTarget);
					}
					if (direct != null) {
						return super.m_26536_(direct, speed);
					}
				}
				return super.m_26536_(path, speed);
			}
		};
	}
	/**
	 * Returns null when no straight path can be used: no destination, at most one node, a height
	 * gap over 2 blocks, or a blocked line of sight. In every such case the caller falls back to
	 * the original path.
	 */
	private Path straightPath(Path path, BlockPos destination) {
		if (destination == null || path.m_77398_() <= 1) {
			return null;
		}
		try {
			Vec3 start = path.m_77375_(0).m_164701_();
			Vec3 end = Vec3.m_82539_(destination);
			// Large height changes need the route's stairs and ramps. For example, going from y 64
			// to y 67 is refused.
			if (Math.abs(start.f_82480_ - end.f_82480_) > 2.0D) {
				return null;
			}
			// Casts against block colliders 0.75 above both points and ignores fluids. Anything
			// other than a miss means an obstacle is in the way.
			HitResult hit = this.m_9236_().m_45547_(new ClipContext(
					start.m_82520_(0.0D, 0.75D, 0.0D),
					end.m_82520_(0.0D, 0.75D, 0.0D),
					ClipContext.Block.COLLIDER,
					ClipContext.Fluid.NONE,
					null
			));
			if (hit.m_6662_() != HitResult.Type.MISS) {
				return null;
			}
			// Keeps the first node and adds a node at the destination, and the new path keeps the
			// original path's reach flag.
			List<Node> nodes = new ArrayList<>(2);
			nodes.add(path.m_77375_(0));
			nodes.add(new Node(destination.m_123341_(), destination.m_123342_(), destination.m_123343_()));
			Path direct = new Path(nodes, destination, path.m_77403_());
			// Starting at index 1 sends navigation straight to the destination node.
			direct.m_77393_(1);
			return direct;
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Base attribute values. Movement speed 0.3 and jump 1 feed the ridden speed and the ride-jump
	 * formulas, and attack damage 22 is the base for performAttack.
	 */
	public static AttributeSupplier.Builder prepareAttributes() {
		return Mob.m_21552_()
				.m_22268_(Attributes.f_22276_, 500.0D)
				.m_22268_(Attributes.f_22281_, 22)
				.m_22268_(Attributes.f_22282_, 2)
				.m_22268_(ForgeMod.STEP_HEIGHT_ADDITION.get(), 2)
				.m_22268_(Attributes.f_22279_, 0.3)
				.m_22268_(Attributes.f_22288_, 1)
				.m_22268_(Attributes.f_22278_, 10)
				.m_22268_(RegistryAttribute.EX_PROTECT_LEVEL.get(), 20)
				.m_22268_(Attributes.f_22284_, 22)
				.m_22268_(Attributes.f_22285_, 12)
				.m_22268_(Attributes.f_22277_, 50);
	}

	/**
	 * Standard damage handling with this golem's own reductions: a flat cut on all damage,
	 * heavier cuts for non-magic projectiles other than arrows and wither skulls, and for
	 * sources in the tagged damage type group.
	 */
	@Override
	protected void m_6475_(@NotNull DamageSource source, float amount) {
		// Sources this golem is invulnerable to, including the extra tag in m_6673_, are ignored
		// completely.
		if (!m_6673_(source)) {
			amount = net.minecraftforge.common.ForgeHooks.onLivingHurt(this, source, amount);
			// The Forge hurt hook can cancel the damage by returning zero or less.
			if (amount <= 0) return;
			amount = m_21161_(source, amount);
			amount = m_6515_(source, amount);
			// Absorption takes damage first, and only the remainder goes on through the reductions
			// below.
			float damageAfterAbsorb = Math.max(amount - m_6103_(), 0);
			m_7911_(m_6103_() - (amount - damageAfterAbsorb));
			damageAfterAbsorb = net.minecraftforge.common.ForgeHooks.onLivingDamage(this, source, damageAfterAbsorb);
			// The multipliers stack. For example, 20 damage from a non-magic projectile that is
			// not an arrow or a wither skull becomes 20 × 0.6 × 0.1 = 1.2, and an arrow gives 9.6.
			damageAfterAbsorb *= 0.6f;
			if (source.m_7640_() instanceof Projectile && !(source instanceof SpellDamageSource) && !source.m_269533_(ModTags.IS_MAGIC)) {
				if(!(source.m_7640_() instanceof AbstractArrow) && !(source.m_7640_() instanceof WitherSkull)){
					damageAfterAbsorb *= 0.1f;
				}else{
					damageAfterAbsorb *= 0.8f;
				}
			}
			// Sources in this damage-type tag take a further multiplier of 0.2, on top of any
			// projectile multiplier.
			if (source.m_269533_(DamageTypeTags.f_268415_)) {
				damageAfterAbsorb *= 0.2f;
			}
			// Zero damage after all reductions records no combat entry and emits no game event.
			if (damageAfterAbsorb != 0.0F) {
				m_21231_().m_289194_(source, damageAfterAbsorb);
				m_21153_(m_21223_() - damageAfterAbsorb);
				m_7911_(m_6103_() - damageAfterAbsorb);
				m_146850_(GameEvent.f_223706_);
			}
		}
	}

	@Override public boolean m_5829_() { return !this.m_21224_(); }
	@Override public double m_6048_() {
		return 3.515D;
	}

	/**
	 * Only a Player passenger controls movement. Any other passenger gives null.
	 */
	@Override
	public LivingEntity m_6688_() {
		return this.m_146895_() instanceof Player player ? player : null;
	}

	/**
	 * Only the server acts, and only for the true owner. Any other player, and every call on the
	 * client, returns PASS.
	 */
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		if (!this.f_19853_.f_46443_){
			ItemStack itemstack = player.m_21120_(hand);
			if(this.getTrueOwner() != null && player == this.getTrueOwner()){
				// A repair item counts only while the golem is damaged. At full health the same
				// item falls through to mounting.
				if(itemstack.m_150930_(ModBlocks.REINFORCED_REDSTONE_BLOCK.get().m_5456_()) || itemstack.m_204117_(Tags.Items.STORAGE_BLOCKS_REDSTONE) || itemstack.m_204117_(Tags.Items.DUSTS_REDSTONE) || itemstack.m_150930_(ItemRegistry.MITHRIL_INGOT.get())){
					// With 500 max health, these branches heal 250 for the reinforced block, 125
					// for the redstone block, 500 for the ingot and 15.625 for dust.
					if(this.m_21223_() < this.m_21233_()) {
						if (itemstack.m_150930_(ModBlocks.REINFORCED_REDSTONE_BLOCK.get().m_5456_())) {
							this.m_5634_(this.m_21233_() / 2.0F);
							this.m_5496_(SoundEvents.f_12009_, 1.0F, 1.5F);
						} else if (itemstack.m_204117_(Tags.Items.STORAGE_BLOCKS_REDSTONE)) {
							this.m_5634_(this.m_21233_() / 4.0F);
							this.m_5496_(SoundEvents.f_12009_, 1.0F, 1.25F);
						} else if (itemstack.m_150930_(ItemRegistry.MITHRIL_INGOT.get())) {
							this.m_5634_(this.m_21233_());
							this.m_5496_(SoundEvents.f_12009_, 1.0F, 1.25F);
						} else {
							this.m_5634_(this.m_21233_() / 4.0F / 8.0F);
							this.m_5496_(SoundEvents.f_12009_, 0.25F, 1.0F);
						}
						// One item is used up per heal unless the player's f_35937_ ability flag
						// is set.
						if (!player.m_150110_().f_35937_) {
							itemstack.m_41774_(1);
						}
						if (this.f_19853_ instanceof ServerLevel serverLevel) {
							// Seven dust particles are sent with a small random spread around the
							// body.
							for (int i = 0; i < 7; i++) {
								double xSpread = serverLevel.f_46441_.m_188583_() * 0.02D;
								double ySpread = serverLevel.f_46441_.m_188583_() * 0.02D;
								double zSpread = serverLevel.f_46441_.m_188583_() * 0.02D;
								serverLevel.m_8767_(DustParticleOptions.f_123656_, this.m_20208_(1.0D), this.m_20187_(), this.m_20262_(1.0D), 0, xSpread, ySpread, zSpread, 0.5D);
							}
						}
						return InteractionResult.SUCCESS;
					}
				}
				// Any other held item, or a repair item at full health, mounts the owner.
				this.doPlayerRide(player);
				return InteractionResult.SUCCESS;
			}
		}
		return InteractionResult.PASS;
	}
	/**
	 * Cancels any charge first so the speed modifier is removed, and copies the golem's yaw and
	 * pitch to the player so the view doesn't snap when mounting.
	 */
	public void doPlayerRide(Player player){
		if (!this.m_9236_().f_46443_) {
			this.setCharging(false);
			player.m_146922_(this.m_146908_());
			player.m_146926_(this.m_146909_());
			player.m_20329_(this);
		}
	}

	/**
	 * Follows the rider's yaw and half the rider's pitch. Body yaw is set to the previous tick's
	 * yaw, so the body trails the head by one tick.
	 */
	@Override
	protected void m_274498_(Player player, Vec3 travelVector) {
		super.m_274498_(player, travelVector);
		this.f_19859_ = this.m_146908_();
		this.m_146922_(player.m_146908_());
		this.m_146926_(player.m_146909_() * 0.5F);
		this.m_19915_(this.m_146908_(), this.m_146909_());
		this.f_20883_ = this.f_19859_;
		this.f_20885_ = this.m_146908_();

		// When m_6109_() is false, only the server updates the walk tier and jump handling is
		// skipped.
		if (!this.m_6109_()) {
			if (!this.f_19853_.f_46443_) {
				this.setWalkTier(this.riddenWalkTier(player, travelVector));
			}
			return;
		}
		// A pending charge turns into a launch only on the ground, after a 10-tick windup. A
		// charge released in the air is dropped.
		if (this.m_20096_()) {
			this.setRiderJumping(false);
			if (this.playerJumpPendingScale > 0.0F) {
				this.riderJumpPower = this.playerJumpPendingScale;
				this.riderJumpWindupTicks = RIDE_JUMP_WINDUP_TICKS;
				this.playerJumpPendingScale = 0.0F;
			}
		} else {
			this.playerJumpPendingScale = 0.0F;
			this.riderJumpPower = 0.0F;
			this.riderJumpWindupTicks = 0;
		}
		// The windup counts down each tick, and power is cleared right after the launch, so one
		// charge gives exactly one jump.
		if (this.riderJumpPower > 0.0F && --this.riderJumpWindupTicks <= 0) {
			this.executeRidersJump(this.riderJumpPower, this.riddenInput(player));
			this.riderJumpPower = 0.0F;
		}
	}

	/**
	 * Movement input is zero while a ridden JUMP is in START or LANDING, so the golem stays
	 * planted during windup and impact.
	 */
	@Override
	protected Vec3 m_274312_(Player player, Vec3 travelVector) {
		if (this.isRideJumpLocked()) {
			return Vec3.f_82478_;
		}
		return this.riddenInput(player);
	}

	/**
	 * Strafe is halved and forward input is unchanged. For example, strafe 1 and forward 1 give
	 * (0.5, 0, 1).
	 */
	private Vec3 riddenInput(Player player) {
		float strafe = player.f_20900_ * 0.5F;
		float forward = player.f_20902_;
		return new Vec3(strafe, 0.0D, forward);
	}

	/**
	 * The lock only applies while the golem has passengers. AIRBORNE still allows steering.
	 */
	private boolean isRideJumpLocked() {
		if (this.m_20160_() && this.getAttack() == GolemServantAttacks.GolemAttack.JUMP) {
			JumpPhase phase = this.getJumpPhase();
			return phase == JumpPhase.START || phase == JumpPhase.LANDING;
		}
		return false;
	}

	/**
	 * Near-zero horizontal input counts as WALK. A ridden golem never uses FAST, only WALK or
	 * FASTER when the rider sprints.
	 */
	private WalkTier riddenWalkTier(Player player, Vec3 travelVector) {
		if (travelVector.m_165925_() <= 1.0E-4D) {
			return WalkTier.WALK;
		}
		return player.m_20142_() ? WalkTier.FASTER : WalkTier.WALK;
	}

	protected float m_245547_(Player player) {
		float speed = (float)this.m_21133_(Attributes.f_22279_) * RIDDEN_SPEED_FACTOR;
		return player.m_20142_() ? speed * RIDDEN_SPRINT_SPEED_FACTOR : speed;
	}

	/**
	 * Sets vertical speed while keeping horizontal speed. Forward input then adds 0.4 × scale
	 * along the facing direction, so a minimum charge of 0.4 adds 0.16.
	 */
	private void executeRidersJump(float jumpScale, Vec3 travelVector) {
		double jumpPower = this.getCustomJump() * RIDE_JUMP_POWER_FACTOR * jumpScale * this.m_20098_();
		Vec3 motion = this.m_20184_();
		this.m_20334_(motion.f_82479_, jumpPower + this.m_285755_(), motion.f_82481_);
		this.setRiderJumping(true);
		this.f_19812_ = true;
		net.minecraftforge.common.ForgeHooks.onLivingJump(this);
		if (travelVector.f_82481_ > 0.0D) {
			float sin = Mth.m_14031_(this.m_146908_() * ((float)Math.PI / 180.0F));
			float cos = Mth.m_14089_(this.m_146908_() * ((float)Math.PI / 180.0F));
			this.m_20256_(this.m_20184_().m_82520_(-0.4F * sin * jumpScale, 0.0D, 0.4F * cos * jumpScale));
		}
	}

	/**
	 * Maps the rider's charge to a launch scale: 0 gives 0.4, 45 gives 0.6, 89 gives about 0.796,
	 * and 90 or more gives 1.0. Negative values count as 0, so no jump is weaker than 0.4.
	 */
	public void m_7888_(int jumpPower) {
		if (jumpPower < 0) {
			jumpPower = 0;
		}
		if (jumpPower >= 90) {
			this.playerJumpPendingScale = 1.0F;
		} else {
			this.playerJumpPendingScale = 0.4F + 0.4F * (float)jumpPower / 90.0F;
		}
	}
	/**
	 * Jumping is only offered while the golem is on the ground.
	 */
	public boolean m_7132_() {
		return this.m_20096_();
	}

	/**
	 * Every velocity change goes through reduceBackwardShove, including the golem's own recoil in
	 * performAttack.
	 */
	@Override
	public void m_20256_(Vec3 motion) {
		super.m_20256_(this.reduceBackwardShove(motion));
	}

	/**
	 * Weakens pushes aimed nearly straight backward, opposite the (-sin, cos) facing used by
	 * executeRidersJump, while leaving vertical speed alone.
	 */
	private Vec3 reduceBackwardShove(Vec3 motion) {
		double horizontal = motion.m_165924_();
		// Slow shoves under 0.08 horizontal speed, and any motion while ridden, pass through
		// unchanged.
		if (horizontal < 0.08D || !this.m_20197_().isEmpty()) {
			return motion;
		}
		float yaw = this.m_146908_() * ((float)Math.PI / 180.0F);
		// This is the cosine of the angle between the motion and the backward direction (sin,
		// -cos), clamped before acos so rounding cannot produce NaN.
		double cosine = (motion.f_82479_ * Mth.m_14031_(yaw) - motion.f_82481_ * Mth.m_14089_(yaw)) / horizontal;
		double degrees = Math.toDegrees(Math.acos(Mth.m_14008_(cosine, -1.0D, 1.0D)));
		if (degrees >= 30.0D) {
			return motion;
		}
		// Head-on pushes keep 0.1 of their speed. At 15 degrees off they keep 0.55, and at 30
		// degrees or more they are unchanged.
		float keep = 1.0F - 0.9f * (1.0F - (float)(degrees / 30.0D));
		return new Vec3(motion.f_82479_ * keep, motion.f_82480_, motion.f_82481_ * keep);
	}
	/**
	 * Starting a ride jump starts only the animation. The launch comes from the pending charge in
	 * the travel tick.
	 */
	public void m_7199_(int jumpPower) {
		this.beginRiderJumpAnimation();
	}
	public void m_8012_() {
	}
	/**
	 * Server only. A new jump can restart the sequence during LANDING but not during START or
	 * AIRBORNE. It writes the JUMP id directly, so startAttack's checks, which refuse full-body
	 * attacks while ridden, don't apply.
	 */
	private void beginRiderJumpAnimation() {
		if (this.f_19853_.f_46443_ || (this.riderJumpAnimating && this.getJumpPhase() != JumpPhase.LANDING)) {
			return;
		}
		this.riderJumpAnimating = true;
		this.riderJumpPhaseTicks = 0;
		this.f_19804_.m_135381_(DATA_ATTACK_ANIMATION, GolemServantAttacks.GolemAttack.JUMP.id());
		this.attackAnimationTicks = RIDE_JUMP_ANIMATION_TICKS;
		this.setJumpPhase(JumpPhase.START);
	}

	/**
	 * Advances the ride-jump phases once per server tick. Each phase change resets the phase tick
	 * counter.
	 */
	private void tickRiderJumpAnimation() {
		this.riderJumpPhaseTicks++;
		switch (this.getJumpPhase()) {
		case START:
			// Takeoff is either leaving the ground or the 15-tick timeout, and the takeoff quake
			// plays at that moment.
			if (!this.m_20096_() || this.riderJumpPhaseTicks > RIDE_JUMP_START_TIMEOUT_TICKS) {
				this.setJumpPhase(JumpPhase.AIRBORNE);
				this.riderJumpPhaseTicks = 0;
				this.riderJumpLeftGround = false;
				this.playRideJumpQuake();
			}
			break;
		case AIRBORNE:
			// Records that the golem left the ground, so being on the ground right after START
			// does not count as landing.
			if (!this.riderJumpLeftGround) {
				this.riderJumpLeftGround = !this.m_20096_();
			}
			// A jump that never leaves the ground still reaches LANDING after 120 AIRBORNE ticks.
			if ((this.riderJumpLeftGround && this.m_20096_()) || this.riderJumpPhaseTicks > RIDE_JUMP_MAX_AIR_TICKS) {
				this.setJumpPhase(JumpPhase.LANDING);
				this.riderJumpPhaseTicks = 0;
				this.playRideLandingQuake();
			}
			break;
		case LANDING:
			if (this.riderJumpPhaseTicks >= RIDE_JUMP_LANDING_TICKS) {
				this.endRiderJumpAnimation();
			}
			break;
		// If something else cleared the phase, rider tracking ends here.
		case NONE:
			this.endRiderJumpAnimation();
			break;
		}
	}

	/**
	 * Plays the piston sound and the JUMP trigger's pre-impact effect against the current target,
	 * which may be null.
	 */
	private void playRideJumpQuake() {
		GolemServantAttacks.GolemAttackTrigger trigger = GolemServantAttacks.GolemAttackTriggers.of(GolemServantAttacks.GolemAttack.JUMP);
		GolemServantAttacks.GolemAttackTriggers.playPistonSound(this);
		trigger.onPreImpact(this, this.m_5448_(), GolemServantAttacks.GolemAttack.JUMP);
	}

	/**
	 * Runs touchdown, pre-impact and then the ground slam at the golem's current position.
	 */
	private void playRideLandingQuake() {
		GolemServantAttacks.GolemAttackTrigger trigger = GolemServantAttacks.GolemAttackTriggers.of(GolemServantAttacks.GolemAttack.JUMP);
		trigger.onTouchdown(this, this.m_5448_(), GolemServantAttacks.GolemAttack.JUMP);
		trigger.onPreImpact(this, this.m_5448_(), GolemServantAttacks.GolemAttack.JUMP);
		trigger.onGroundSlam(this, this.m_5448_(), GolemServantAttacks.GolemAttack.JUMP, this.m_20182_());
	}

	/**
	 * The flag must be cleared first, because stopAttack does nothing while riderJumpAnimating is
	 * true.
	 */
	private void endRiderJumpAnimation() {
		this.riderJumpAnimating = false;
		this.riderJumpPhaseTicks = 0;
		this.stopAttack();
	}
	/**
	 * SkyDropGoal shares top priority with FloatGoal and claims the MOVE, LOOK and JUMP flags, so
	 * attack and approach goals cannot move the golem mid-drop.
	 */
	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(0, new SkyDropGoal(this));
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(1, new MithrilGolemServantAttackGoal(this));
		this.f_21345_.m_25352_(2, new MithrilGolemServantAttackGoal.Approach(this));
		this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.6D));
		this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 12.0F));
		this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
	}

	/**
	 * Registers the three synced values with their idle defaults before any are read.
	 */
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_ATTACK_ANIMATION, GolemServantAttacks.GolemAttack.NONE.id());
		this.f_19804_.m_135372_(DATA_JUMP_PHASE, JumpPhase.NONE.id());
		this.f_19804_.m_135372_(DATA_WALK_TIER, (byte)WalkTier.WALK.id());
	}

	/**
	 * Server work for each tick. A pending ride jump is dropped once no one is riding, then
	 * cooldowns, the attack countdown, rider jump phases and the unridden walk tier are updated.
	 */
	public void m_8107_() {
		super.m_8107_();
		if (!this.m_20160_()) {
			this.riderJumpPower = 0.0F;
			this.riderJumpWindupTicks = 0;
		}
		if (this.m_9236_().f_46443_) {
			return;
		}
		this.tickTouchDamageCooldowns();
		if (this.attackCooldownTicks > 0) {
			// For example, a 40-tick cooldown clears in 10 idle ticks, but it takes the full 40
			// while walking, attacking or charging.
			this.attackCooldownTicks = Math.max(0, this.attackCooldownTicks - this.cooldownRecoveryRate());
		}
		if (this.jumpCooldownTicks > 0) {
			this.jumpCooldownTicks--;
		}
		// The sky drop ends its own attack through endSkyDrop, so the countdown is paused while
		// skyDropping is true.
		if (!this.skyDropping && this.attackAnimationTicks > 0 && --this.attackAnimationTicks == 0) {
			this.stopAttack();
		}
		if (this.riderJumpAnimating) {
			this.tickRiderJumpAnimation();
		}
		// While ridden, the travel tick sets the tier from rider input instead.
		if (!this.m_20160_()) {
			this.setWalkTier(WalkTier.forSpeed(this.m_6113_()));
		}
	}

	/**
	 * The server only advances the sky drop here. Everything after the early return is client
	 * animation work.
	 */
	public void m_8119_() {
		super.m_8119_();
		if (!this.m_9236_().f_46443_) {
			if (this.skyDropping) {
				this.tickSkyDrop();
			}
			return;
		}

		// f_20919_ counts up in m_6153_, so the start tick is back-dated to when that count began.
		this.deadAnimationState.m_246184_(this.f_20919_ > 0, this.f_19797_ - this.f_20919_ + 1);
		this.idleAnimationState.m_246184_(!this.isPlayingWalkAnimation() && this.f_20919_ <= 0, this.f_19797_);
		// Any change of key starts a new cross-fade of ANIMATION_TRANSITION_TICKS, except the very
		// first key after spawning.
		int animationKey = this.currentAnimationKey();
		if (animationKey != this.lastAnimationKey) {
			boolean first = this.lastAnimationKey == Integer.MIN_VALUE;
			this.lastAnimationKey = animationKey;
			if (!first) {
				this.animationTransitionTicks = ANIMATION_TRANSITION_TICKS;
				this.animationTransitionSerial++;
			}
		} else if (this.animationTransitionTicks > 0) {
			this.animationTransitionTicks--;
		}
		// When the fade-out ends, every attack state stops and the fading attack is cleared.
		if (this.attackFadeTicks > 0 && --this.attackFadeTicks == 0) {
			this.stopAttackAnimations();
			this.fadingAttack = GolemServantAttacks.GolemAttack.NONE;
		}
	}

	/**
	 * Client only. Each synced key gets its own handler.
	 */
	public void m_7350_(EntityDataAccessor<?> key) {
		super.m_7350_(key);
		if (!this.m_9236_().f_46443_) {
			return;
		}
		if (DATA_ATTACK_ANIMATION.equals(key)) {
			this.onAttackAnimationSynced();
		} else if (DATA_JUMP_PHASE.equals(key)) {
			this.onJumpPhaseSynced();
		}
	}

	/**
	 * A non-swing id, such as NONE, fades out whatever is still playing. A swing resets any fade,
	 * records its start tick and restarts only its own state.
	 */
	private void onAttackAnimationSynced() {
		GolemServantAttacks.GolemAttack attack = this.getAttack();
		if (!attack.isSwing()) {
			this.beginFadeOut();
			return;
		}
		this.fadingAttack = GolemServantAttacks.GolemAttack.NONE;
		this.attackFadeTicks = 0;
		this.attackStartTick = this.f_19797_;
		this.stopAttackAnimations();
		// Full-body attacks pick their state from the jump phase instead of the table below.
		if (attack.isFullBody()) {
			this.onJumpPhaseSynced();
			return;
		}
		AnimationState state = switch (attack) {
			case PUSH -> this.pushAttackAnimationState;
			case SMASH -> this.smashAttackAnimationState;
			case UPPER_ATTACK -> this.upperAttackAnimationState;
			case EARTH_QUAKE -> this.earthQuakeAnimationState;
			default -> null;
		};
		if (state != null) {
			state.m_216977_(this.f_19797_);
		}
	}

	/**
	 * The fade length comes from the attack whose state is actually running, not from the synced
	 * id. With nothing running, or a zero recovery, everything stops at once.
	 */
	private void beginFadeOut() {
		this.fadingAttack = this.playingAttack();
		this.attackFadeTicks = this.fadingAttack.isSwing() ? this.fadingAttack.recoveryFadeTicks() : 0;
		if (this.attackFadeTicks == 0) {
			this.stopAttackAnimations();
		}
	}

	/**
	 * Jump states are checked first, so a jump outranks any swing state that is still set.
	 */
	private GolemServantAttacks.GolemAttack playingAttack() {
		if (this.jumpStartAnimationState.m_216984_() || this.jumpLoopAnimationState.m_216984_()
				|| this.jumpStopAnimationState.m_216984_()) {
			return GolemServantAttacks.GolemAttack.JUMP;
		}
		if (this.pushAttackAnimationState.m_216984_()) {
			return GolemServantAttacks.GolemAttack.PUSH;
		}
		if (this.smashAttackAnimationState.m_216984_()) {
			return GolemServantAttacks.GolemAttack.SMASH;
		}
		if (this.upperAttackAnimationState.m_216984_()) {
			return GolemServantAttacks.GolemAttack.UPPER_ATTACK;
		}
		if (this.earthQuakeAnimationState.m_216984_()) {
			return GolemServantAttacks.GolemAttack.EARTH_QUAKE;
		}
		return GolemServantAttacks.GolemAttack.NONE;
	}

	/**
	 * Ignored unless the current attack is JUMP. NONE leaves every attack state stopped.
	 */
	private void onJumpPhaseSynced() {
		if (this.getAttack() != GolemServantAttacks.GolemAttack.JUMP) {
			return;
		}
		this.stopAttackAnimations();
		AnimationState state = switch (this.getJumpPhase()) {
			case START -> this.jumpStartAnimationState;
			case AIRBORNE -> this.jumpLoopAnimationState;
			case LANDING -> this.jumpStopAnimationState;
			case NONE -> null;
		};
		if (state != null) {
			state.m_216977_(this.f_19797_);
		}
	}

	public int getAttackAnimationId() {
		return this.f_19804_.m_135370_(DATA_ATTACK_ANIMATION);
	}
	public GolemServantAttacks.GolemAttack getAttack() {
		return GolemServantAttacks.GolemAttack.byId(this.getAttackAnimationId());
	}

	public boolean isAttacking() {
		return this.getAttack().isSwing();
	}

	/**
	 * Server only. Rejects non-swing ids and any attack while one is running, and also rejects
	 * full-body attacks while ridden.
	 */
	public void startAttack(GolemServantAttacks.GolemAttack attack) {
		if (this.m_9236_().f_46443_ || !attack.isSwing() || this.isAttacking()) {
			return;
		}
		if (attack.isFullBody() && this.m_20160_()) {
			return;
		}
		this.f_19804_.m_135381_(DATA_ATTACK_ANIMATION, attack.id());
		this.attackAnimationTicks = attack.maxDurationTicks();
		// Full-body attacks begin in START. Other swings keep the phase at NONE, so the client
		// uses the single-state table.
		this.setJumpPhase(attack.isFullBody() ? JumpPhase.START : JumpPhase.NONE);
	}

	/**
	 * Does nothing while a rider jump is animating, so only endRiderJumpAnimation can end that
	 * sequence. It also cancels charging.
	 */
	public void stopAttack() {
		if (this.m_9236_().f_46443_ || this.riderJumpAnimating) {
			return;
		}
		this.setCharging(false);
		this.f_19804_.m_135381_(DATA_ATTACK_ANIMATION, GolemServantAttacks.GolemAttack.NONE.id());
		this.setJumpPhase(JumpPhase.NONE);
		this.attackAnimationTicks = 0;
	}

	/**
	 * Forced to false while ridden. Client calls and unchanged values return before touching
	 * attributes.
	 */
	public void setCharging(boolean charging) {
		if (this.m_20160_()) {
			charging = false;
		}
		if (this.m_9236_().f_46443_ || this.charging == charging) {
			return;
		}
		this.charging = charging;
		AttributeInstance speed = this.m_21051_(Attributes.f_22279_);
		if (speed == null) {
			return;
		}
		if (charging) {
			// Checking for the modifier first keeps it from being added twice.
			if (!speed.m_22109_(CHARGE_SPEED_MODIFIER)) speed.m_22118_(CHARGE_SPEED_MODIFIER);
		} else {
			speed.m_22130_(CHARGE_SPEED_MODIFIER);
		}
	}

	public JumpPhase getJumpPhase() {
		return JumpPhase.byId(this.f_19804_.m_135370_(DATA_JUMP_PHASE));
	}

	public GolemServantAttacks.GolemAttack getFadingAttack() {
		return this.fadingAttack;
	}

	/**
	 * Key ranges are 300 for death, 200 plus the phase for full-body attacks, the attack id for
	 * active or fading swings, 100 plus the tier for walking, and -1 for idle. For example,
	 * walking FAST gives 101.
	 */
	private int currentAnimationKey() {
		if (this.f_20919_ > 0) {
			return 300;
		}
		GolemServantAttacks.GolemAttack attack = this.getAttack();
		if (attack.isFullBody()) {
			return 200 + this.getJumpPhase().id();
		}
		if (attack.isSwing()) {
			return attack.id();
		}
		if (this.fadingAttack.isSwing()) {
			return this.fadingAttack.id();
		}
		return this.isPlayingWalkAnimation() ? 100 + this.getWalkTier().id() : -1;
	}

	public int getAnimationTransitionSerial() {
		return this.animationTransitionSerial;
	}

	/**
	 * Right after a change, with 4 ticks left and a partial tick of 0.5, progress is 0.125. With 1
	 * tick left it is 0.875.
	 */
	public float getAnimationTransitionProgress(float partialTicks) {
		if (this.animationTransitionTicks <= 0) {
			return 1.0F;
		}
		return Mth.m_14036_((ANIMATION_TRANSITION_TICKS - this.animationTransitionTicks + partialTicks) / ANIMATION_TRANSITION_TICKS, 0.0F, 1.0F);
	}

	/**
	 * Fades in over windupFadeTicks from attackStartTick and fades out as attackFadeTicks runs
	 * down. With nothing playing the weight is zero.
	 */
	public float getAttackPoseWeight() {
		GolemServantAttacks.GolemAttack attack = this.getAttack();
		if (attack.isSwing()) {
			int fadeIn = attack.windupFadeTicks();
			if (fadeIn <= 0) {
				return 1.0F;
			}
			// For example, with a 5-tick windup, 2 ticks after the start the weight is 0.4.
			return Mth.m_14036_((this.f_19797_ - this.attackStartTick) / (float)fadeIn, 0.0F, 1.0F);
		}
		if (this.fadingAttack.isSwing()) {
			int fadeOut = this.fadingAttack.recoveryFadeTicks();
			return fadeOut <= 0 ? 0.0F : Mth.m_14036_(this.attackFadeTicks / (float)fadeOut, 0.0F, 1.0F);
		}
		return 0.0F;
	}
	/**
	 * Client calls are ignored, so only the server changes the phase.
	 */
	public void setJumpPhase(JumpPhase phase) {
		if (!this.m_9236_().f_46443_) {
			this.f_19804_.m_135381_(DATA_JUMP_PHASE, phase.id());
		}
	}

	public int getAttackCooldown() {
		return this.attackCooldownTicks;
	}
	public void setAttackCooldown(int ticks) {
		this.attackCooldownTicks = ticks;
	}
	public int m_245614_() {
		return this.jumpCooldownTicks;
	}
	public void setJumpCooldown(int ticks) {
		this.jumpCooldownTicks = ticks;
	}
	public boolean isJumpReady() {
		return this.jumpCooldownTicks <= 0;
	}
	public boolean isSkyDropping() {
		return this.skyDropping;
	}
	/**
	 * Server only, not while already dropping and not while ridden. The drop height is capped at
	 * the level's m_151558_() minus the golem's height minus 1.
	 */
	public void startSkyDrop(double groundY, int height) {
		if (this.m_9236_().f_46443_ || this.skyDropping || this.m_20160_()) {
			return;
		}
		// For example, ground 64 with height 20 gives 84 when below the cap. It must end up more
		// than one block above the ground, or nothing happens.
		double dropY = Math.min(groundY + height, this.m_9236_().m_151558_() - this.m_20206_() - 1.0D);
		if (dropY <= groundY + 1.0D) {
			return;
		}
		// A blocked spot in the sky cancels the drop and leaves the golem where it was.
		if (!this.moveToSkyPosition(dropY)) {
			return;
		}
		this.m_20256_(Vec3.f_82478_);
		this.f_19812_ = true;
		this.skyDropping = true;
		this.skyDropTicks = 0;
		this.skyDropLandingTicks = 0;
		this.m_21573_().m_26573_();
		this.haltMovement();
		// startAttack puts full-body attacks in START, so the phase is set straight to AIRBORNE
		// because the golem is already in the air.
		this.startAttack(GolemServantAttacks.GolemAttack.JUMP);
		this.setJumpPhase(JumpPhase.AIRBORNE);
	}

	/**
	 * The restore height is the golem's current Y, not the ground height the caller passed. If the
	 * box at dropY is not free according to m_45756_, the golem moves back.
	 */
	private boolean moveToSkyPosition(double dropY) {
		double groundY = this.m_20186_();
		this.m_6034_(this.m_20185_(), dropY, this.m_20189_());
		if (this.m_9236_().m_45756_(this, this.m_20191_())) {
			return true;
		}
		this.m_6034_(this.m_20185_(), groundY, this.m_20189_());
		return false;
	}

	/**
	 * While falling, counts ticks and keeps navigation stopped. Touchdown comes from being on the
	 * ground or from the 60-tick limit.
	 */
	private void tickSkyDrop() {
		if (this.getJumpPhase() == JumpPhase.LANDING) {
			this.tickSkyDropLanding();
			return;
		}
		this.skyDropTicks++;
		this.m_21573_().m_26573_();
		Vec3 motion = this.m_20184_();
		// The extra 0.08 per tick only applies once the golem is already falling, which speeds the
		// descent.
		if (motion.f_82480_ < 0.0D) {
			this.m_20334_(motion.f_82479_, motion.f_82480_ - 0.08D, motion.f_82481_);
		}
		if (this.m_20096_() || this.skyDropTicks > 60) {
			this.onSkyDropTouchdown();
		}
	}

	/**
	 * Switches to LANDING, stops all movement and plays the slam sound with the JUMP touchdown
	 * effect.
	 */
	private void onSkyDropTouchdown() {
		this.setJumpPhase(JumpPhase.LANDING);
		this.skyDropLandingTicks = 0;
		this.m_21573_().m_26573_();
		this.haltMovement();
		GolemServantAttacks.GolemAttackTriggers.playSlamSound(this);
		GolemServantAttacks.GolemAttackTriggers.of(GolemServantAttacks.GolemAttack.JUMP)
				.onTouchdown(this, this.m_5448_(), GolemServantAttacks.GolemAttack.JUMP);
	}

	/**
	 * Runs the landing timeline: pre-impact at impactFrame minus lead, then the slam and sound at
	 * impactFrame, then the end at 30 ticks. Frames past 30 are never reached.
	 */
	private void tickSkyDropLanding() {
		this.skyDropLandingTicks++;
		GolemServantAttacks.GolemAttackTrigger trigger =
				GolemServantAttacks.GolemAttackTriggers.of(GolemServantAttacks.GolemAttack.JUMP);
		int lead = GolemServantAttacks.GolemAttack.JUMP.effectLeadTicks();
		// For example, an impact frame of 8 with a lead of 3 fires pre-impact on landing tick 5. A
		// lead of zero skips it.
		if (lead > 0 && this.skyDropLandingTicks == GolemServantAttacks.GolemAttack.JUMP.impactFrame() - lead) {
			trigger.onPreImpact(this, this.m_5448_(), GolemServantAttacks.GolemAttack.JUMP);
		}
		if (this.skyDropLandingTicks == GolemServantAttacks.GolemAttack.JUMP.impactFrame()) {
			trigger.onGroundSlam(this, this.m_5448_(), GolemServantAttacks.GolemAttack.JUMP, this.m_20182_());
			this.m_5496_(SoundEvents.f_12057_, 1.0F, 1.0F);
			LivingEntity target = this.m_5448_();
			// A direct hit is only made when the trigger does not handle the impact itself and a
			// target exists.
			if (!trigger.handlesImpact() && target != null) {
				this.performAttack(target, GolemServantAttacks.GolemAttack.JUMP);
			}
		}
		if (this.skyDropLandingTicks >= SKY_DROP_LANDING_TICKS) {
			this.endSkyDrop();
		}
	}

	/**
	 * Sets a 100-tick jump cooldown and an attack cooldown of JUMP's cooldown plus 0 to 7 random
	 * ticks, then clears the attack.
	 */
	private void endSkyDrop() {
		this.skyDropping = false;
		this.skyDropTicks = 0;
		this.skyDropLandingTicks = 0;
		this.setJumpCooldown(100);
		this.setAttackCooldown(GolemServantAttacks.GolemAttack.JUMP.cooldownTicks() + this.m_217043_().m_188503_(8));
		this.stopAttack();
	}
	/**
	 * Cooldowns recover four times faster while the golem is idle.
	 */
	private int cooldownRecoveryRate() {
		return (this.isAttacking() || this.charging || this.isPlayingWalkAnimation()) ? 1 : 4;
	}
	public float meleeRange() {
		return MELEE_RANGE;
	}
	@Override public int m_8085_() { return 15; }
	/**
	 * Ignores the body target it is given. The body moves 35% of the way to the yaw, capped at
	 * 4.5, so a gap of 10 moves 3.5 and a gap of 40 moves 4.5. Speed is returned unchanged.
	 */
	@Override
	protected float m_5632_(float bodyTarget, float speed) {
		float step = Mth.m_14036_(
				Mth.m_14177_(this.m_146908_() - this.f_20883_) * 0.35f,
				-MAX_TURN_DEGREES_PER_TICK, MAX_TURN_DEGREES_PER_TICK);
		// Stays in range because the step is small and body yaw is kept within [0, 360) here.
		this.f_20883_ = normalizeYaw(this.f_20883_ + step);
		this.f_20885_ = Mth.m_14094_(this.f_20885_, this.f_20883_, this.m_8085_());
		this.lastBodyTurn = Math.abs(step);
		return speed;
	}

	/**
	 * Drives walk-animation speed from both actual displacement and how fast the body
	 * is rotating, so turning in place still plays the step animation.
	 */
	@Override
	public void m_267651_(boolean flying) {
		float travelled = (float) Mth.m_184648_(this.m_20185_() - this.f_19854_, flying ? this.m_20186_() - this.f_19855_ : 0.0D, this.m_20189_() - this.f_19856_);
		// The factor is about 1/22.5, so a full 4.5-degree body step adds 0.2 to the walk speed
		// value.
		float turned = this.bodyTurnThisTick() * 0.044444446F;
		this.m_267689_(travelled + turned);
	}
	private float bodyTurnThisTick() {
		return this.lastBodyTurn;
	}
	/**
	 * The threshold on f_267362_'s value decides both the idle animation and the walking animation
	 * keys.
	 */
	public boolean isPlayingWalkAnimation() {
		return this.f_267362_.m_267731_() > 0.05F;
	}
	public WalkTier getWalkTier() {
		return WalkTier.byId(this.f_19804_.m_135370_(DATA_WALK_TIER).byteValue());
	}
	private void setWalkTier(WalkTier tier) {
		this.f_19804_.m_135381_(DATA_WALK_TIER, (byte)tier.id());
	}
	/**
	 * Turns at most 4.5 degrees toward the target and copies the yaw into m_5616_. A null target
	 * is ignored.
	 */
	public void faceTarget(LivingEntity target) {
		if (target == null) {
			return;
		}
		this.m_146922_(normalizeYaw(this.m_146908_() + limitTurn(this.attackAimError(target))));
		this.m_5616_(this.m_146908_());
	}
	/**
	 * Converts the atan2 angle to this code's yaw convention. A target straight along +z gives 90
	 * - 90 = 0.
	 */
	private float aimYaw(LivingEntity target) {
		return (float)(Mth.m_14136_(target.m_20189_() - this.m_20189_(), target.m_20185_() - this.m_20185_()) * (180.0D / Math.PI)) - 90.0F;
	}
	public float attackAimError(LivingEntity target) {
		return Mth.m_14177_(this.aimYaw(target) - this.m_146908_());
	}
	/**
	 * An arc of 360 or more hits in any direction. Otherwise the half-angle applies, so an arc of
	 * 90 allows errors up to 45.
	 */
	public boolean isInsideAttackArc(GolemServantAttacks.GolemAttack attack, LivingEntity target) {
		return attack.arcDegrees() >= 360.0F || Math.abs(this.attackAimError(target)) <= attack.arcDegrees() * 0.5F;
	}
	/**
	 * Returns the error left after this tick's limited turn. For example, an error of 30 turns 4.5
	 * and returns 25.5.
	 */
	public float turnToward(LivingEntity target) {
		float delta = this.attackAimError(target);
		float step = limitTurn(delta);
		this.m_146922_(normalizeYaw(this.m_146908_() + step));
		return Math.abs(delta - step);
	}
	public void brakeMovement() {
		Vec3 motion = this.m_20184_();
		this.m_20334_(motion.f_82479_ * PLANT_BRAKE_KEEP, motion.f_82480_, motion.f_82481_ * PLANT_BRAKE_KEEP);
	}
	/**
	 * Sets the move target to the golem's own position at speed zero, so the move control stops
	 * pushing.
	 */
	public void haltMovement() {
		this.m_21566_().m_6849_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0D);
	}
	/**
	 * An empty map skips the work. Entries are removed once their tick count reaches zero.
	 */
	private void tickTouchDamageCooldowns() {
		if (this.touchDamageCooldowns.isEmpty()) {
			return;
		}
		this.touchDamageCooldowns.replaceAll((uuid, ticks) -> ticks - 1);
		this.touchDamageCooldowns.values().removeIf(ticks -> ticks <= 0);
	}
	/**
	 * The target must be alive, within range, inside the arc, and either within 2 blocks or in
	 * line of sight.
	 */
	public boolean canDamageTarget(LivingEntity target, GolemServantAttacks.GolemAttack attack) {
		if (target == null || !target.m_6084_()) {
			return false;
		}
		double distance = this.m_20270_(target);
		// The allowed range is MELEE_RANGE times the attack's multiplier. Distance is measured by
		// m_20270_.
		if (distance > this.meleeRange() * attack.rangeMultiplier()) {
			return false;
		}
		if (!this.isInsideAttackArc(attack, target)) {
			return false;
		}
		return distance <= 2.0D || this.m_21574_().m_148306_(target);
	}
	/**
	 * Damage is the attack-damage attribute times the attack's multiplier, so 22 × 1.5 = 33. On a
	 * hit, knockback and the golem's own slowdown follow.
	 */
	public boolean performAttack(LivingEntity target, GolemServantAttacks.GolemAttack attack) {
		if (!this.canDamageTarget(target, attack)) {
			return false;
		}
		float damage = (float)this.m_21133_(Attributes.f_22281_) * attack.damageMultiplier();
		boolean hurt = target.m_6469_(this.m_269291_().m_269333_(this), damage);
		if (hurt) {
			float knockback = (float)this.m_21133_(Attributes.f_22282_);
			if (knockback > 0.0F) {
				// Knockback uses half the attribute, which is 1.0 for the base 2, along the
				// golem's facing. The golem keeps 60% of its horizontal speed.
				target.m_147240_(knockback * 0.5F, Mth.m_14031_(this.m_146908_() * ((float)Math.PI / 180F)), -Mth.m_14089_(this.m_146908_() * ((float)Math.PI / 180F)));
				this.m_20256_(this.m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
			}
			this.m_21335_(target);
		}
		return hurt;
	}
	/**
	 * Stops every attack and jump state but leaves the idle and death states alone.
	 */
	private void stopAttackAnimations() {
		this.pushAttackAnimationState.m_216973_();
		this.smashAttackAnimationState.m_216973_();
		this.upperAttackAnimationState.m_216973_();
		this.earthQuakeAnimationState.m_216973_();
		this.jumpStartAnimationState.m_216973_();
		this.jumpLoopAnimationState.m_216973_();
		this.jumpStopAnimationState.m_216973_();
	}
	@Override
	protected SoundEvent m_7975_(DamageSource damageSource) {
		return SoundEvents.f_12008_;
	}
	@Override
	protected SoundEvent m_5592_() {
		return SoundEvents.f_12059_;
	}
	@Override
	public void m_6667_(DamageSource cause) {
		super.m_6667_(cause);
		if (!this.m_9236_().f_46443_) {
		}
	}

	/**
	 * Counts up every tick of the death state. At 70 ticks the server sends status byte 60 and
	 * removes the entity.
	 */
	@Override
	protected void m_6153_() {
		f_20919_++;
		if (f_20919_ >= 70 && !this.m_9236_().m_5776_() && !this.m_213877_()) {
			this.m_9236_().m_7605_(this, (byte)60); // Particle effect event
			this.m_142687_(RemovalReason.KILLED);
		}
	}
	@Override
	protected void m_7355_(BlockPos pos, BlockState state) {
		this.m_5496_(SoundEvents.f_12010_, 1.0F, 1.0F);
	}
	/**
	 * Fall damage is always refused, even after a sky drop from high up.
	 */
	@Override
	public boolean m_142535_(float fallDistance, float multiplier, DamageSource damageSource) {
		return false; // Prevent fall damage
	}
	/**
	 * Adds this damage-type tag to the inherited invulnerabilities, and m_6475_ checks it first.
	 */
	@Override
	public boolean m_6673_(DamageSource source) {
		return super.m_6673_(source) ||
				source.m_269533_(DamageTypeTags.f_268549_);
	}

	@Override public boolean m_5825_() {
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
	 * Server only. It replaces the stored reference, so removal later unregisters only the latest
	 * shake.
	 */
	protected void createScreenShake(int duration, float rad) {
		if (!this.f_19853_.f_46443_ && !this.m_213877_()) {
			this.cameraShakeData = new CameraShakeData(this.f_19853_, duration, this.m_20182_(), rad);
			CameraShakeManager.addCameraShake(this.cameraShakeData);
		}
	}

	/**
	 * Unregisters the stored shake on the server when the entity is removed.
	 */
	@Override
	public void m_142687_(Entity.RemovalReason reason) {
		super.m_142687_(reason);
		if (!this.f_19853_.f_46443_) {
			CameraShakeManager.removeCameraShake(this.cameraShakeData);
		}
	}

	/**
	 * Active exactly while isSkyDropping() is true, and it ends by itself when endSkyDrop clears
	 * the flag.
	 */
	private static class SkyDropGoal extends Goal {
		private final MithrilGolemServantEntity golem;

		private SkyDropGoal(MithrilGolemServantEntity golem) {
			this.golem = golem;
			// Claiming these flags keeps lower-priority goals from moving, turning or jumping the
			// golem mid-drop.
			this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
		}

		@Override
		public boolean m_8036_() {
			return this.golem.isSkyDropping();
		}

		@Override
		public boolean m_8045_() {
			return this.golem.isSkyDropping();
		}

		/**
		 * Ticks every game tick, so navigation and input stay zeroed without gaps.
		 */
		@Override
		public boolean m_183429_() {
			return true;
		}

		@Override
		public void m_8056_() {
			this.golem.m_21573_().m_26573_();
			this.golem.haltMovement();
		}

		@Override
		public void m_8037_() {
			this.golem.m_21573_().m_26573_();
			this.golem.m_21564_(0.0F);
			this.golem.m_21570_(0.0F);
			this.golem.haltMovement();
		}
	}

	/**
	 * Move control that turns slowly toward the move target and cuts forward speed
	 * while the body lags behind the heading.
	 */
	public static class WalkTurnControl extends MoveControl {
		/**
		 * Body lag at or below this many degrees leaves forward speed untouched.
		 */
		private static final float BODY_LAG_DEAD_ZONE = 20.0F;

		private final MithrilGolemServantEntity golem;

		public WalkTurnControl(MithrilGolemServantEntity golem) {
			super(golem);
			this.golem = golem;
		}

		/**
		 * Within 1.2 blocks of the target (1.44 squared) the yaw is left alone to avoid spinning
		 * on the spot. Farther away the allowed turn is a quarter of the normal amount.
		 */
		@Override
		protected float m_24991_(float source, float target, float max) {
			double dx = this.f_24975_ - this.golem.m_20185_();
			double dz = this.f_24977_ - this.golem.m_20189_();
			if (dx * dx + dz * dz < 1.44D) {
				return source;
			}
			return super.m_24991_(source, target, max * 0.25F);
		}

		/**
		 * Forward input is scaled down once the body trails the heading by more than the dead
		 * zone.
		 */
		@Override
		public void m_8126_() {
			super.m_8126_();
			float lag = this.golem.bodyTurnError();
			if (lag <= BODY_LAG_DEAD_ZONE) {
				return;
			}
			// Lag of 40 gives a brake of 0.5, keeping 65% of forward speed. Lag of 60 or more
			// keeps 30%.
			float brake = Mth.m_14036_((lag - BODY_LAG_DEAD_ZONE) / 40.0F, 0.0F, 1.0F);
			this.golem.m_21564_(this.golem.f_20902_ * (1.0F - brake * 0.7F));
		}
	}

	/**
	 * Caps head turning at the shared 4.5 degrees per tick, even when the base look control would
	 * allow more.
	 */
	public static class HeadLookControl extends LookControl {
		public HeadLookControl(MithrilGolemServantEntity golem) {
			super(golem);
		}

		@Override
		protected float m_24956_(float current, float target, float maxDelta) {
			return super.m_24956_(current, target, Math.min(maxDelta, MAX_TURN_DEGREES_PER_TICK));
		}
	}
	
}
