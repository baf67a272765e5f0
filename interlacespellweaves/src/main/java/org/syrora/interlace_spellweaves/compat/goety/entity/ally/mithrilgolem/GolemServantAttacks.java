package org.syrora.interlace_spellweaves.compat.goety.entity.ally.mithrilgolem;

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

/**
 * The servant golem's melee attacks and the triggers that carry out their effects
 * (impact, shockwaves, particles, sounds) through {@link GolemAttackTrigger}.
 */
public final class GolemServantAttacks {

    private GolemServantAttacks() {
    }

    /**
     * Constructor columns in order: id, length, damage and range multipliers, arc in degrees,
     * advances and sprints during windup, cooldown, impact frame, windup fade, recovery fade and
     * effect lead. Ids must stay unique, because byId returns the first match.
     */
    public enum GolemAttack {
        /**
         * NONE has no length, cooldown or damage. It is also the fallback for unknown ids.
         */
        NONE(0, 0, 0.0F, 0.0F, 360.0F, true, false, 0, 0, 0, 0, 0),
        PUSH(1, 30, 0.8F, 1.8F, 120.0F, true, true, 15, 20, 9, 20, 0),
        SMASH(2, 40, 1.4F, 1.35F, 120.0F, true, false, 25, 26, 12, 26, 1),
        UPPER_ATTACK(3, 30, 1.2F, 1.45F, 90.0F, true, true, 30, 18, 9, 20, 1),
        /**
         * Its damage multiplier is zero. Its damage comes from the earthQuake shockwave, which
         * scales from attack damage by itself.
         */
        EARTH_QUAKE(4, 49, 0.0F, 1.5F, 360.0F, false, false, 60, 29, 10, 30, 1),
        JUMP(5, 53, 1.2F, 2.0F, 360.0F, false, false, 80, 6, 12, 24, 1);

        public static final int JUMP_LAUNCH_FRAME = 18;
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
        private final int effectLeadTicks;

        GolemAttack(int id, int lengthInTicks, float damageMultiplier, float rangeMultiplier, float arcDegrees,
                    boolean advancesDuringWindup, boolean sprintsDuringWindup, int cooldownTicks, int impactFrame,
                    int windupFadeTicks, int recoveryFadeTicks, int effectLeadTicks) {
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
         * A linear scan over six values. Any unknown id, including negatives, gives NONE rather
         * than an exception.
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
            return this.id;
        }

        public int lengthInTicks() {
            return this.lengthInTicks;
        }

        public float damageMultiplier() {
            return this.damageMultiplier;
        }

        public float rangeMultiplier() {
            return this.rangeMultiplier;
        }

        public float arcDegrees() {
            return this.arcDegrees;
        }

        /**
         * Every swing except JUMP rumbles while charging. NONE never does.
         */
        public boolean rumblesWhileCharging() {
            return this != NONE && this != JUMP;
        }

        public boolean advancesDuringWindup() {
            return this.advancesDuringWindup;
        }

        public boolean sprintsDuringWindup() {
            return this.sprintsDuringWindup;
        }

        /**
         * EARTH_QUAKE alone keeps its facing while preparing.
         */
        public boolean turnsWhilePreparing() {
            return this != EARTH_QUAKE;
        }

        public int cooldownTicks() {
            return this.cooldownTicks;
        }

        /**
         * Only JUMP gets extra airtime, e.g. 53 + 60 = 113 ticks. Every other attack is capped at
         * its own length.
         */
        public int maxDurationTicks() {
            return this == JUMP ? this.lengthInTicks + JUMP_MAX_AIR_TICKS : this.lengthInTicks;
        }

        public int impactFrame() {
            return this.impactFrame;
        }

        public int windupFadeTicks() {
            return this.windupFadeTicks;
        }

        public int recoveryFadeTicks() {
            return this.recoveryFadeTicks;
        }

        public int effectLeadTicks() {
            return this.effectLeadTicks;
        }

        public boolean isFullBody() {
            return this == JUMP;
        }

        public boolean isSwing() {
            return this != NONE;
        }
    }

    /**
     * Extra behaviour fired during an attack (impact, shockwaves, particles, sounds).
     */
    public interface GolemAttackTrigger {
        /**
         * A no-op trigger. of() and set() substitute it for null, so callers never receive null
         * from them.
         */
        GolemAttackTrigger NONE = (golem, target, attack) -> {
        };

        /**
         * This is the only abstract hook, which lets a trigger be written as a lambda, as NONE is.
         */
        void onImpact(MithrilGolemServantEntity golem, @Nullable LivingEntity target, GolemAttack attack);

        /**
         * The golem begins the attack's wind-up. Does nothing by default.
         * @param golem  The golem.
         * @param target The golem's current target if any.
         * @param attack The attack starting.
         */
        default void onWindupStart(MithrilGolemServantEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
        }

        /**
         * The golem leaves the ground. Does nothing by default.
         * @param golem  The golem.
         * @param target The jump's target.
         * @param attack The attack launching.
         */
        default void onLaunch(MithrilGolemServantEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
        }

        /**
         * The golem touches back down. Does nothing by default.
         * @param golem  The golem.
         * @param target The jump's target if any.
         * @param attack The attack in progress.
         */
        default void onTouchdown(MithrilGolemServantEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
        }

        /**
         * The golem slams into the ground. Does nothing by default.
         * @param golem  The golem.
         * @param target The jump's target if any.
         * @param attack The attack in progress.
         * @param slamPos The world position of the slam.
         */
        default void onGroundSlam(MithrilGolemServantEntity golem, @Nullable LivingEntity target, GolemAttack attack, Vec3 slamPos) {
        }

        /**
         * Fired ahead of the impact frame. Does nothing by default.
         * @param golem  The golem.
         * @param target The locked target if any.
         * @param attack The attack in progress.
         */
        default void onPreImpact(MithrilGolemServantEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
        }

        /**
         * The attack finishes. Does nothing by default.
         * @param golem  The golem.
         * @param target The golem's target if any.
         * @param attack The attack finishing.
         */
        default void onFinish(MithrilGolemServantEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
        }

        /**
         * @return Whether this trigger handles the impact itself.
         */
        default boolean handlesImpact() {
            // Only push overrides this to return true.
            return false;
        }
    }

    /**
     * Holds one mutable public trigger per attack. A new GolemAttack needs a case in both of() and
     * set().
     */
    public static final class GolemAttackTriggers {
        private GolemAttackTriggers() {
        }

        /**
         * A model-space offset from the golem's position: sideways, up and forward.
         */
        private record ModelAnchor(float sideways, float up, float forward) {
        }

        public static void playSlamSound(MithrilGolemServantEntity golem) {
            golem.m_5496_(SoundEvents.f_11913_, 4f, 1F);
        }

        public static void playWindupRumble(MithrilGolemServantEntity golem) {
            golem.m_5496_(SoundRegistry.EARTHQUAKE_LOOP.get(), 2f, 0.8F);
        }

        public static void playPistonSound(MithrilGolemServantEntity golem) {
            golem.m_5496_(SoundEvents.f_12312_, 2f, 1.0F);
        }

        public static GolemAttackTrigger push = new GolemAttackTrigger() {
            @Override
            public void onImpact(MithrilGolemServantEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
                // The sound plays even when there is no target or the hit does not land.
                playPistonSound(golem);

                // Knockback and lift follow only when performAttack returns true.
                if (target == null || !golem.performAttack(target, attack)) {
                    return;
                }

                // Converts degrees to radians (about π/180), e.g. a yaw of 90 becomes about
                // 1.5708.
                float yaw = golem.m_146908_() * 0.017453292F;
                double knockback = 2.5;

                // Passes strength 2.5 with sin(yaw) and -cos(yaw). For a yaw of 90 these are 1 and
                // about 0.
                target.m_147240_(knockback,
                        Mth.m_14031_(yaw),
                        -Mth.m_14089_(yaw));

                // Horizontal motion is kept, and vertical speed is raised to at least 0.5. A
                // larger upward speed already present stays.
                Vec3 motion = target.m_20184_();
                target.m_20334_(motion.f_82479_,
                        Math.max(motion.f_82480_, 0.5),
                        motion.f_82481_);
                target.f_19864_ = true; // Sync the new velocity to clients
            }

            @Override
            public boolean handlesImpact() {
                return true;
            }
        };

        /**
         * Smash uses radius 6 at 0.7 times attack damage, anchored to one side and in front. Earth
         * quake uses radius 9 at full damage, close to the body.
         */
        public static GolemAttackTrigger smash = shockwaveTrigger(6.0f, 0.7f,
                        new ModelAnchor(-1.78F, 0.15F,  0.94F));
        public static GolemAttackTrigger earthQuake = shockwaveTrigger(9.0f, 1.0f,
                        new ModelAnchor(0.13F, 0.15F, 0.46F));

        /**
         * The stomp and screen shake fire in onPreImpact, ahead of the impact frame. onImpact only
         * plays the slam sound.
         */
        public static GolemAttackTrigger upperAttack = new GolemAttackTrigger() {
            @Override
            public void onImpact(MithrilGolemServantEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
                playSlamSound(golem);
            }

            @Override
            public void onPreImpact(MithrilGolemServantEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
                Level world = golem.m_9236_();

                ShakeGroundStomp stomp = new ShakeGroundStomp(world, 12, golem.m_146908_());
                stomp.m_20219_(golem.m_20182_());
                stomp.m_5602_(golem);
                // The stomp deals 1.2 times attack damage, e.g. 20 gives 24.
                stomp.setDamage(damageOf(golem, 1.2f));

                world.m_7967_(stomp);

                golem.createScreenShake(55, 14);
            }
        };

        /**
         * The jump's damage comes only from its two waves: radius 3 at 0.4 times attack damage on
         * launch, and radius 7 at 0.8 times before impact.
         */
        public static GolemAttackTrigger jump = new GolemAttackTrigger() {
            @Override public void onImpact(MithrilGolemServantEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
            }

            @Override public void onLaunch(MithrilGolemServantEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
                playPistonSound(golem);
                spawnJumpWave(golem, 3.0f, 0.4f);
            }

            @Override public void onPreImpact(MithrilGolemServantEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
                spawnJumpWave(golem, 7.0f, 0.8f);
            }

            @Override public void onGroundSlam(MithrilGolemServantEntity golem, @Nullable LivingEntity target, GolemAttack attack, Vec3 slamPos) {
                playSlamSound(golem);
            }
        };

        /**
         * All the work happens in onPreImpact. onImpact is empty, so damage reaches targets only
         * through the ShakeGround.
         */
        private static GolemAttackTrigger shockwaveTrigger(float radius, float damage, ModelAnchor anchor) {
            return new GolemAttackTrigger() {
                @Override
                public void onPreImpact(MithrilGolemServantEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
                    Vec3 center = anchorOf(golem, anchor);

                    spawnShockwave(golem, center, radius, damageOf(golem, damage));
                    spawnWaveParticle(golem.m_9236_(), center, radius);
                }

                @Override
                public void onImpact(MithrilGolemServantEntity golem, @Nullable LivingEntity target, GolemAttack attack) {
                }
            };
        }

        /**
         * Spawns a circular {@link ShakeGround} wave that damages and slows what it hits, and shakes the screen.
         * @param golem   The golem, owner of the wave.
         * @param centre  The centre of the ring.
         * @param radius  Its reach, in blocks.
         * @param damage  What the ring deals.
         */
        private static void spawnShockwave(MithrilGolemServantEntity golem, Vec3 centre, float radius, float damage) {
            Level world = golem.m_9236_();

            // Every setting is applied before the entity is added to the level.
            ShakeGround shakeGround = new ShakeGround(world);
            shakeGround.m_20219_(centre);
            shakeGround.m_5602_(golem);
            shakeGround.setCircular();
            shakeGround.setRadius(radius);
            shakeGround.setDuration(5);
            shakeGround.setReapplicationDelay(5);
            shakeGround.setDelay(2);
            shakeGround.setWillHitSky(false);
            shakeGround.setDamage(damage);
            shakeGround.setSlownessAmplifier(1);

            world.m_7967_(shakeGround);

            // The second argument is twice the radius, e.g. 12 for the smash and 18 for the earth
            // quake.
            golem.createScreenShake(55, radius * 2f);
        }

        /**
         * A shockwave and wave particle centred on the golem's own position, for the jump.
         * @param golem          The golem, owner of the wave.
         * @param radius         The jump wave's reach, in blocks.
         * @param damageModifier The jump wave's damage as a multiple of the golem's attack damage.
         */
        private static void spawnJumpWave(MithrilGolemServantEntity golem, float radius, float damageModifier) {
            Vec3 origin = golem.m_20182_();

            spawnShockwave(golem, origin, radius, damageOf(golem, damageModifier));
            // Only the particle is lifted 0.15 above the golem's position. The damage ring stays
            // exactly at it.
            spawnWaveParticle(golem.m_9236_(), origin.m_82520_(0.0, 0.15, 0.0), radius);
        }

        /**
         * @param golem  The golem.
         * @param anchor The model-space offset to project into the world.
         * @return The world-space point of that offset, rotated by the golem's body yaw.
         */
        private static Vec3 anchorOf(MithrilGolemServantEntity golem, ModelAnchor anchor) {
            // Rotates the anchor by body yaw: x = s·cos − f·sin, z = s·sin + f·cos. For a yaw of
            // 90, the smash anchor (-1.78, 0.94) becomes (-0.94, -1.78).
            float yaw = golem.f_20883_ * 0.017453292F;
            double sin = Mth.m_14031_(yaw);
            double cos = Mth.m_14089_(yaw);

            Vec3 body = golem.m_20182_();
            return body.m_82520_(anchor.sideways() * cos - anchor.forward() * sin,
                    anchor.up(),
                    anchor.sideways() * sin + anchor.forward() * cos);
        }

        /**
         * Spawns a blastwave particle on the server.
         * @param world  The level to spawn into.
         * @param centre The centre of the expanding ring.
         * @param radius Its reach, in blocks.
         */
        private static void spawnWaveParticle(Level world, Vec3 centre, float radius) {
            // Returns with no particle unless a server is present, which the javadoc's "on the
            // server" depends on.
            if (world.m_5776_() || world.m_7654_() == null) {
                return;
            }

            // Ring size equals the radius, since the factor 1.0 leaves it unchanged. One particle
            // is sent with zero spread and speed.
            MagicManager.spawnParticles(world,
                    new BlastwaveParticleOptions(new Vector3f(1F, 1F, 1F), radius * 1.0F),
                    centre.f_82479_,
                    centre.f_82480_,
                    centre.f_82481_, 1, 0, 0, 0, 0, true);
        }

        /**
         * The golem's attack damage, scaled by a multiplier.
         * @param golem      The golem to scale from.
         * @param multiplier The move's damage as a multiple of the golem's attack damage.
         * @return The scaled damage.
         */
        private static float damageOf(MithrilGolemServantEntity golem, float multiplier) {
            // For example, attack damage 20 with a multiplier of 0.7 gives 14.
            return (float)golem.m_21133_(Attributes.f_22281_) * multiplier;
        }

        /**
         * The current trigger for an attack, or {@link GolemAttackTrigger#NONE} when there is none.
         * @param attack The attack.
         * @return Its trigger.
         */
        public static GolemAttackTrigger of(GolemAttack attack) {
            // Reads the current static fields, so a trigger replaced through set() is returned
            // here. NONE, and any field that was set to null directly, give
            // GolemAttackTrigger.NONE.
            GolemAttackTrigger trigger = switch (attack) {
                case PUSH -> GolemAttackTriggers.push;
                case SMASH -> GolemAttackTriggers.smash;
                case UPPER_ATTACK -> GolemAttackTriggers.upperAttack;
                case EARTH_QUAKE -> GolemAttackTriggers.earthQuake;
                case JUMP -> GolemAttackTriggers.jump;
                default -> null;
            };

            return trigger != null ? trigger : GolemAttackTrigger.NONE;
        }

        /**
         * Replaces the trigger of an attack.
         * @param attack  The attack to change.
         * @param trigger The new trigger; {@code null} sets {@link GolemAttackTrigger#NONE}.
         */
        public static void set(GolemAttack attack, @Nullable GolemAttackTrigger trigger) {
            // Null is replaced first, so set() never stores null. Setting NONE has no slot and
            // does nothing.
            trigger = trigger != null ? trigger : GolemAttackTrigger.NONE;

            switch (attack) {
                case PUSH -> GolemAttackTriggers.push = trigger;
                case SMASH -> GolemAttackTriggers.smash = trigger;
                case UPPER_ATTACK -> GolemAttackTriggers.upperAttack = trigger;
                case EARTH_QUAKE -> GolemAttackTriggers.earthQuake = trigger;
                case JUMP -> GolemAttackTriggers.jump = trigger;
                default -> {}
            };
        }
    }
}
