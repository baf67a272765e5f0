package org.syrora.interlace_spellweaves.entity.boss.mithril_golem;

import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;
import io.redspace.ironsspellbooks.particle.BlastwaveParticleOptions;
import io.redspace.ironsspellbooks.registries.SoundRegistry;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.syrora.interlace_spellweaves.entity.utils.ShakeGround;
import org.syrora.interlace_spellweaves.entity.utils.ShakeGroundStomp;

public final class GolemAttacks {

	private GolemAttacks() {
	}

	public enum GolemAttack {
		/**
		 * Argument order is id, length, damage, range, arc, advances, sprints, cooldown, impact
		 * frame, windup fade, recovery fade, effect lead; each id matches the constant's position,
		 * 0 to 5.
		 */
		NONE(0, 0, 0.0f, 0.0f, 360.0f, true, false, 0, 0, 0, 0, 0),
		/**
		 * heavy shove
		 */
		PUSH(1, 30, 0.8f, 1.8f, 120.0f, true, true, 15, 20, 9, 20, 0),
		/**
		 * two-handed smash
		 */
		SMASH(2, 40, 1.4f, 1.35f, 120.0f, true, false, 25, 26, 12, 26, 1),
		/**
		 * upward swing
		 */
		UPPER_ATTACK(3, 30, 1.2f, 1.45f, 90.0f, true, true, 30, 18, 9, 20, 1),
		/**
		 * ground slam; it neither advances nor turns during the windup
		 */
		EARTH_QUAKE(4, 49, 0.0f, 1.5f, 360.0f, false, false, 60, 29, 10, 30, 1),
		/**
		 * full-body jump
		 */
		JUMP(5, 53, 1.2f, 2.0f, 360.0f, false, false, 80, 6, 12, 24, 1);

		public static final int JUMP_LAUNCH_FRAME = 18;
		/**
		 * A safety cap so a jump can never strand the boss in the sky if the
		 * landing is missed.
		 */
		public static final int JUMP_MAX_AIR_TICKS = 60;

		private final int id;
		private final int lengthInTicks;
		private final float damageMultiplier;
		private final float rangeMultiplier;
		private final float arcDegrees;
		private final boolean advancesDuringWindup;
		private final boolean sprintsDuringWindup;
		private final int cooldownTicks;
		private final int impactFrame;
		private final int windupFadeTicks;
		private final int recoveryFadeTicks;
		// ticks by which the attack's effects lead its impact frame
		private final int effectLeadTicks;

		GolemAttack(int id, int lengthInTicks, float damageMultiplier, float rangeMultiplier,
				float arcDegrees, boolean advancesDuringWindup, boolean sprintsDuringWindup,
				int cooldownTicks, int impactFrame, int windupFadeTicks, int recoveryFadeTicks,
				int effectLeadTicks) {
			this.id = id;
			this.lengthInTicks = lengthInTicks;
			this.damageMultiplier = damageMultiplier;
			this.rangeMultiplier = rangeMultiplier;
			this.arcDegrees = arcDegrees;
			this.advancesDuringWindup = advancesDuringWindup;
			this.sprintsDuringWindup = sprintsDuringWindup;
			this.cooldownTicks = cooldownTicks;
			this.impactFrame = impactFrame;
			this.windupFadeTicks = windupFadeTicks;
			this.recoveryFadeTicks = recoveryFadeTicks;
			this.effectLeadTicks = effectLeadTicks;
		}

		/**
		 * Returns the first constant with a matching id; any unknown id, negative ones included,
		 * yields NONE instead of throwing.
		 */
		public static GolemAttack byId(int id) {
			for (GolemAttack attack : values()) {
				if (attack.id == id) {
					return attack;
				}
			}
			return NONE;
		}

		public int id() {
			return id;
		}

		public int lengthInTicks() {
			return lengthInTicks;
		}

		public float damageMultiplier() {
			return damageMultiplier;
		}

		public float rangeMultiplier() {
			return rangeMultiplier;
		}

		public float arcDegrees() {
			return arcDegrees;
		}

		/**
		 * Whether this attack rumbles while it charges; every attack except
		 * NONE and the full-body jump.
		 */
		public boolean rumblesWhileCharging() {
			return this != NONE && !isFullBody();
		}

		public boolean advancesDuringWindup() {
			return advancesDuringWindup;
		}

		public boolean sprintsDuringWindup() {
			return sprintsDuringWindup;
		}

		public boolean turnsWhilePreparing() {
			return this != EARTH_QUAKE;
		}

		public int cooldownTicks() {
			return cooldownTicks;
		}

		/**
		 * The hard ceiling on how long an attack may hold. For most attacks
		 * that's just the animation; the jump's maximum air time is added on top.
		 */
		public int maxDurationTicks() {
			// For JUMP this is 53 + 60 = 113 ticks; every other attack caps at its animation
			// length.
			return this == JUMP ? lengthInTicks + JUMP_MAX_AIR_TICKS : lengthInTicks;
		}

		public int impactFrame() {
			return impactFrame;
		}

		public int windupFadeTicks() {
			return windupFadeTicks;
		}

		public int recoveryFadeTicks() {
			return recoveryFadeTicks;
		}

		public int effectLeadTicks() {
			return effectLeadTicks;
		}

		public boolean isFullBody() {
			return this == JUMP;
		}

		/**
		 * Any attack other than NONE.
		 */
		public boolean isSwing() {
			return this != NONE;
		}
	}

	/**
	 * Per-attack hooks fired off the attack's animation timeline rather than
	 * a single impact beat, so a big swing can telegraph, rise, and crash as
	 * separate beats. Every hook except {@code onImpact} is an optional
	 * override of a no-op default.
	 */
	public interface GolemAttackTrigger {
		GolemAttackTrigger NONE = (golem, target, attack) -> {
		};

		void onImpact(MithrilGolemEntity golem, @Nullable LivingEntity target, GolemAttack attack);

		/**
		 * Optional wind-up hook
		 */
		default void onWindupStart(MithrilGolemEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
		}

		/**
		 * The moment a whole-body attack leaves the ground.
		 */
		default void onLaunch(MithrilGolemEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
		}

		/**
		 * The moment a whole-body attack lands.
		 */
		default void onTouchdown(MithrilGolemEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
		}

		/**
		 * The moment a slam hits the ground at the given position.
		 */
		default void onGroundSlam(MithrilGolemEntity golem, @Nullable LivingEntity target, GolemAttack attack, Vec3 pos) {
		}

		/**
		 * An optional effect beat ahead of the impact frame.
		 */
		default void onPreImpact(MithrilGolemEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
		}

		/**
		 * Fires once the attack has fully finished.
		 */
		default void onFinish(MithrilGolemEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
		}

		/**
		 * Whether this trigger applies the attack's damage and knockback itself.
		 * Off by default.
		 */
		default boolean handlesImpact() {
			return false;
		}
	}

	/**
	 * The trigger fields are mutable statics that of() reads on every call, so a trigger swapped
	 * in by set() applies to later lookups.
	 */
	public static final class GolemAttackTriggers {

		/**
		 * A model-space offset: sideways, vertical, forward.
		 */
		private record ModelAnchor(float sideways, float up, float forward) {
		}

		public static void playSlamSound(MithrilGolemEntity golem) {
			golem.m_5496_(SoundEvents.f_11913_, 4f, 1.0f);
		}

		/**
		 * Rumble played while an attack winds up.
		 */
		public static void playWindupRumble(MithrilGolemEntity golem) {
			golem.m_5496_(SoundRegistry.EARTHQUAKE_LOOP.get(), 2f, 0.8f);
		}

		public static void playPistonSound(MithrilGolemEntity golem) {
			golem.m_5496_(SoundEvents.f_12312_, 2f, 1.0f);
		}

		public static GolemAttackTrigger push = new GolemAttackTrigger() {
			@Override
			public void onImpact(MithrilGolemEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
				// The sound plays even with no target or a failed hit.
				playPistonSound(golem);

				// This trigger owns the damage because handlesImpact is true; knockback follows
				// only a hit that performAttack reports as landed.
				if (target == null || !golem.performAttack(target, attack)) {
					return;
				}

				// Yaw is converted from degrees to radians, then passed on as its sine and
				// negative cosine.
				float yaw = golem.m_146908_() * ((float) Math.PI / 180.0f);
				target.m_147240_(2.5f, Mth.m_14031_(yaw), -Mth.m_14089_(yaw));
				Vec3 motion = target.m_20184_();
				// Horizontal motion is kept and vertical speed raised to at least 0.5, so even a
				// falling target is lifted.
				target.m_20334_(motion.f_82479_, Math.max(motion.f_82480_, 0.5d), motion.f_82481_);
				target.f_19864_ = true;
			}

			@Override
			public boolean handlesImpact() {
				return true;
			}
		};

		/**
		 * Radius 6 at 0.7x attack damage; all damage comes from the pre-impact shockwave, so
		 * onImpact does nothing.
		 */
		public static GolemAttackTrigger smash = shockwaveTrigger(6f, 0.7f, new ModelAnchor(-1.78f, 0.15f, 0.94f));

		public static GolemAttackTrigger upperAttack = new GolemAttackTrigger() {

			@Override
			public void onPreImpact(MithrilGolemEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
				Level world = golem.m_9236_();
				// Bonus damage scaled off the target's max health
				float scaled = target == null ?
						0f :
						target.m_21233_() * 0.08F;
				// The stomp spawns even without a target; only the bonus drops to 0.
				ShakeGroundStomp stomp = new ShakeGroundStomp(world, 12, golem.m_146908_());
				stomp.m_20219_(golem.m_20182_());
				stomp.m_5602_(golem);
				// Example: attack damage 10 and a target reading of 50 give 10 * 1.2 + 50 * 0.08 =
				// 16.
				stomp.setDamage(damageOf(golem, 1.2f) + scaled);
				world.m_7967_(stomp);
				golem.createScreenShake(55, 14);
			}

			@Override
			public void onImpact(MithrilGolemEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
				playSlamSound(golem);
			}
		};

		public static GolemAttackTrigger jump = new GolemAttackTrigger() {
			@Override
			public void onLaunch(MithrilGolemEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
				playPistonSound(golem);
				// Leaving the ground sends a small wave (radius 3, 0.4x); the beat before impact
				// sends a larger one (radius 7, 0.8x).
				spawnJumpWave(golem, 3f, .4f);
			}

			@Override
			public void onPreImpact(MithrilGolemEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
				spawnJumpWave(golem, 7f, 0.8f);
			}

			// The jump deals its damage through the waves, so the impact beat adds none.
			@Override
			public void onImpact(MithrilGolemEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
			}

			@Override
			public void onGroundSlam(MithrilGolemEntity golem, @Nullable LivingEntity target, GolemAttack attack, Vec3 slamPos) {
				playSlamSound(golem);
			}
		};

		/**
		 * Radius 9 at full attack damage, anchored close to the golem's centre.
		 */
		public static GolemAttackTrigger earthQuake = shockwaveTrigger(9f, 1, new ModelAnchor(0.13f, 0.15f, 0.46f));


		/**
		 * A trigger that spawns a shockwave at a model anchor just before impact.
		 */
		private static GolemAttackTrigger shockwaveTrigger(float radius, float damageMultiplier, ModelAnchor anchor) {
			return new GolemAttackTrigger() {
				@Override
				public void onPreImpact(MithrilGolemEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
					Vec3 pos = anchorOf(golem, anchor);
					spawnShockwave(golem, pos, radius, damageOf(golem, damageMultiplier));
					spawnWaveParticle(golem.m_9236_(), pos, radius);
				}

				@Override
				public void onImpact(MithrilGolemEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
				}
			};
		}

		/**
		 * Places a circular ShakeGround wave at the given position and shakes the screen.
		 */
		private static void spawnShockwave(MithrilGolemEntity golem, Vec3 pos, float radius, float damage) {
			Level world = golem.m_9236_();
			ShakeGround wave = new ShakeGround(world);
			wave.m_20219_(pos);
			wave.m_5602_(golem);
			wave.setCircular();
			wave.setRadius(radius);
			wave.setDuration(5);
			wave.setReapplicationDelay(5);
			wave.setDelay(2);
			wave.setWillHitSky(false);
			wave.setDamage(damage);
			wave.setSlownessAmplifier(1);
			world.m_7967_(wave);
			// The shake argument is twice the radius, e.g. 12 for the smash and 18 for the quake.
			golem.createScreenShake(55, radius * 2);
		}

		private static void spawnJumpWave(MithrilGolemEntity golem, float radius, float damageMultiplier) {
			// The wave covers his current position rather than a model anchor
			Vec3 pos = golem.m_20182_();
			spawnShockwave(golem, pos, radius, damageOf(golem, damageMultiplier));
			// Raised by 0.15 to sit at the same height as the model anchors.
			spawnWaveParticle(golem.m_9236_(), pos.m_82520_(0.0, 0.15, 0.0), radius);
		}

		/**
		 * Rotates a model anchor by the body yaw into a world position.
		 */
		private static Vec3 anchorOf(MithrilGolemEntity golem, ModelAnchor anchor) {
			// Example: at yaw 0 the offset is unchanged, so the smash anchor lands at x -1.78, z
			// 0.94; at 90 degrees the result is (-forward, up, sideways).
			float yaw = golem.f_20883_ * ((float) Math.PI / 180.0f);
			double sin = Mth.m_14031_(yaw);
			double cos = Mth.m_14089_(yaw);
			Vec3 origin = golem.m_20182_();
			return origin.m_82520_(
					anchor.sideways() * cos - anchor.forward() * sin,
					anchor.up(),
					anchor.sideways() * sin + anchor.forward() * cos
			);
		}

		/**
		 * The shockwave particle is sized to the wave's radius.
		 */
		private static void spawnWaveParticle(Level world, Vec3 pos, float radius) {
			// When this returns early only the particle is skipped; callers have already spawned
			// the damaging wave.
			if (world.m_5776_() || world.m_7654_() == null) {
				return;
			}
			MagicManager.spawnParticles(
					world,
					new BlastwaveParticleOptions(new Vector3f(1, 1, 1), radius * 1.0f),
					pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0, 0, true
			);
		}

		/**
		 * Damage scaled off the golem's attack damage.
		 */
		private static float damageOf(MithrilGolemEntity golem, float multiplier) {
			// Example: attack damage 10 at 0.7x gives 7.
			return (float) golem.m_21133_(Attributes.f_22281_) * multiplier;
		}

		public static GolemAttackTrigger of(GolemAttack attack) {
			GolemAttackTrigger trigger = switch (attack) {
				case PUSH -> push;
				case SMASH -> smash;
				case UPPER_ATTACK -> upperAttack;
				case EARTH_QUAKE -> earthQuake;
				case JUMP -> jump;
				// NONE and any attack without a trigger fall through to the empty trigger.
				default -> null;
			};
			// Callers never receive null.
			return trigger == null ? GolemAttackTrigger.NONE : trigger;
		}

		/**
		 * Replaces the trigger for an attack; {@code null} resets it to NONE.
		 */
		public static void set(GolemAttack attack, @Nullable GolemAttackTrigger trigger) {
			// Storing NONE for null keeps of() from ever returning null.
			GolemAttackTrigger value = trigger == null ? GolemAttackTrigger.NONE : trigger;
			switch (attack) {
				case PUSH -> push = value;
				case SMASH -> smash = value;
				case UPPER_ATTACK -> upperAttack = value;
				case EARTH_QUAKE -> earthQuake = value;
				case JUMP -> jump = value;
				// Setting NONE is ignored, so of(NONE) always yields the empty trigger.
				default -> {
				}
			}
		}

		private GolemAttackTriggers() {
		}
	}
}
