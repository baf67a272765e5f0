package org.syrora.interlace_spellweaves.entity.boss.mithril_golem;

import java.util.EnumSet;
import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Drives a Mithril Golem's combat turn: select a weighted move, charge or plant through its
 * wind-up, deliver the strike at the impact frame, then cool down. The jump attack is handled
 * separately through its launch, airborne and landing phases.
 *
 * <p>Each attack is a weighted candidate in {@link #ATTACK_POOL}; {@link Approach} closes the
 * distance between attacks.
 */
public class MithrilGolemAttackGoal extends Goal {
    private static final double MAX_VERTICAL_DISTANCE = 3.0D;
    private static final double SMASH_MAX_RANGE = 11.0D;

    private static final float PLANT_AIM_TOLERANCE_DEGREES = 3.0F;

    private static final float PLANT_LOOK_YAW_SPEED = 12.0F;
    private static final float PLANT_LOOK_PITCH_SPEED = 12.0F;

    public static final double GRAVITY_PER_TICK = 0.08D;
    private static final double AIR_HORIZONTAL_DRAG = 0.91D;
    private static final double AIR_VERTICAL_DRAG = 0.98D;
    public static final double JUMP_FALL_GRAVITY_MULTIPLIER = 2.0D;

    private static final double JUMP_MIN_RANGE = 7.0D;
    private static final double JUMP_MAX_RANGE = 16.0D;
    private static final double LEVEL_TARGET_HEIGHT = 2.0D;

    private record AttackWeight(
            GolemAttacks.GolemAttack attack,
            int weight,
            double minRange,
            double maxRange,
            BiPredicate<MithrilGolemEntity, LivingEntity> condition
    ) {
    }

    private static final List<AttackWeight> ATTACK_POOL = List.of(
            new AttackWeight(GolemAttacks.GolemAttack.PUSH, 80, 0.0D, prepReach(GolemAttacks.GolemAttack.PUSH),
                    (golem, target) -> Math.abs(target.m_20186_() - golem.m_20186_()) < LEVEL_TARGET_HEIGHT),
            new AttackWeight(GolemAttacks.GolemAttack.SMASH, 130, 0.0D, SMASH_MAX_RANGE,
                    (golem, target) -> golem.m_20096_() && Math.abs(target.m_20186_() - golem.m_20186_()) < 2.5D),
            // Uppercut a target slightly above or level, but only from beyond smash range or
            // while the jump is still on cooldown.
            new AttackWeight(GolemAttacks.GolemAttack.UPPER_ATTACK, 85, JUMP_MIN_RANGE,
                    prepReach(GolemAttacks.GolemAttack.UPPER_ATTACK), (golem, target) -> {
                        double height = target.m_20186_() - golem.m_20186_();
                        if (height < -1.0D || height > 3.0D) {
                            return false;
                        }
                        return golem.m_20270_(target) >= SMASH_MAX_RANGE || !golem.isJumpReady();
                    }),
            new AttackWeight(GolemAttacks.GolemAttack.EARTH_QUAKE, 90, 0.0D, prepReach(GolemAttacks.GolemAttack.EARTH_QUAKE),
                    (golem, target) -> golem.m_20096_()),
            new AttackWeight(GolemAttacks.GolemAttack.JUMP, 140, JUMP_MIN_RANGE, JUMP_MAX_RANGE,
                    (golem, target) -> golem.m_20096_() && golem.isJumpReady() && inJumpRange(golem, target))
    );

    private final MithrilGolemEntity golem;
    private GolemAttacks.GolemAttack attack = GolemAttacks.GolemAttack.NONE;
    private GolemAttacks.GolemAttack lastAttack = GolemAttacks.GolemAttack.NONE;
    private int elapsedTicks;
    private boolean planted;
    private boolean aiming;
    private int repathCooldown;
    private double pathedTargetX;
    private double pathedTargetY;
    private double pathedTargetZ;
    private boolean pathedOnce;
    private int airTicks;
    private boolean leftGround;
    private int landingTicks;
    private boolean finished;

    public MithrilGolemAttackGoal(MithrilGolemEntity golem) {
        this.golem = golem;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        if (golem.isAttacking() || golem.getAttackCooldown() > 0 || golem.m_21224_()) {
            return false;
        }
        LivingEntity target = golem.m_5448_();
        if (target == null || !target.m_6084_()) {
            return false;
        }
        // Only commit to an attack against a visible target.
        if (!golem.m_21574_().m_148306_(target)) {
            return false;
        }
        // Within prep range, the target must also be within MAX_VERTICAL_DISTANCE. Beyond it, only
        // jump range lets the goal start.
        if (golem.m_20270_(target) <= maxPrepRange()) {
            if (Math.abs(target.m_20186_() - golem.m_20186_()) > MAX_VERTICAL_DISTANCE) {
                return false;
            }
        } else if (!inJumpRange(golem, target)) {
            // Out of charge range: only a leap can reach it.
            return false;
        }
        // The start method rolls again, so the attack started may differ from this one. This roll
        // only proves that some swing is currently eligible, and it does not touch lastAttack.
        return selectAttack(target).isSwing();
    }

    @Override
    public boolean m_8045_() {
        // The goal stops if the golem's current attack was changed elsewhere.
        if (golem.m_21224_() || finished || golem.getAttack() != attack) {
            return false;
        }
        // A jump has no length limit here. It ends only through finished, which is set after 30
        // landing ticks or when the jump phase is NONE.
        return attack == GolemAttacks.GolemAttack.JUMP || elapsedTicks < attack.lengthInTicks();
    }

    @Override
    public boolean m_183429_() {
        // Charging and planting steer the golem every tick.
        return true;
    }

    @Override
    public void m_8056_() {
        LivingEntity target = golem.m_5448_();
        attack = selectAttack(target);
        lastAttack = attack;
        elapsedTicks = 0;
        airTicks = 0;
        landingTicks = 0;
        leftGround = false;
        finished = false;
        planted = false;
        aiming = false;
        repathCooldown = 0;
        pathedOnce = false;
        golem.startAttack(attack);
        if (attack == GolemAttacks.GolemAttack.JUMP) {
            // This cooldown feeds isJumpReady, which gates both the JUMP entry and the
            // UPPER_ATTACK fallback.
            golem.setJumpCooldown(200);
        }
        GolemAttacks.GolemAttackTriggers.of(attack).onWindupStart(golem, target, attack);
    }

    @Override
    public void m_8037_() {
        LivingEntity target = golem.m_5448_();
        if (attack == GolemAttacks.GolemAttack.JUMP) {
            tickJump(target);
            return;
        }

        if (canStillCharge(target)) {
            chargeInto(target);
        } else {
            plant(target);
        }

        // The count is raised before the checks, so the first tick is 1. The rumble then plays on
        // ticks 1, 21, 41 and so on, and the impact fires when the count equals impactFrame.
        elapsedTicks++;
        tickWindupRumble();
        int lead = attack.effectLeadTicks();
        // The pre-impact hook fires lead ticks before impact. It never fires when lead is at least
        // impactFrame.
        if (lead > 0 && elapsedTicks == attack.impactFrame() - lead) {
            GolemAttacks.GolemAttackTriggers.of(attack).onPreImpact(golem, target, attack);
        }
        if (elapsedTicks == attack.impactFrame()) {
            onImpact(target);
        }
    }

    /**
     * Plays a rumble once a second during the wind-up of attacks that rumble while charging,
     * until the impact frame.
     */
    private void tickWindupRumble() {
        if (!attack.rumblesWhileCharging() || elapsedTicks >= attack.impactFrame()) {
            return;
        }
        if (elapsedTicks % 20 == 1) {
            GolemAttacks.GolemAttackTriggers.playWindupRumble(golem);
        }
    }

    @Override
    public void m_8041_() {
        if (attack.isSwing()) {
            GolemAttacks.GolemAttackTriggers.of(attack).onFinish(golem, golem.m_5448_(), attack);
        }
        golem.setCharging(false);
        golem.m_21573_().m_26573_();
        golem.stopAttack();
        // A small random jitter is added so consecutive attacks do not fall into a fixed rhythm.
        golem.setAttackCooldown(attack.cooldownTicks() + golem.m_217043_().m_188503_(8));
        attack = GolemAttacks.GolemAttack.NONE;
    }

    /** True while an advancing attack may keep closing in before its impact frame. */
    private boolean canStillCharge(LivingEntity target) {
        // Charging stops one tick before impact, so at least one planting tick halts and aims the
        // body before the strike frame.
        return attack.advancesDuringWindup() && elapsedTicks < attack.impactFrame() - 1 && target != null;
    }

    /** Advances toward the target during the wind-up, repathing as the target moves. */
    private void chargeInto(LivingEntity target) {
        golem.setCharging(attack.sprintsDuringWindup());
        planted = false;
        aiming = false;
        golem.m_21563_().m_24960_(target, 30.0F, 30.0F);
        repathTowards(target);
    }

    /** Drops the charge and holds the body steady so the aim snaps onto the target. */
    private void plant(LivingEntity target) {
        golem.setCharging(false);
        // Navigation stops and aiming is set up once per plant. chargeInto clears planted so that
        // a later plant repeats this.
        if (!planted) {
            planted = true;
            golem.m_21573_().m_26573_();
            aiming = attack.turnsWhilePreparing();
        }
        // Turn the body onto the target until both heading errors are within tolerance.
        if (target == null) {
            aiming = false;
        } else {
            // Because of short-circuiting, turnToward turns the body only while aiming. Once both
            // errors are within 3 degrees, only the head keeps tracking.
            if (aiming
                    && golem.turnToward(target) <= PLANT_AIM_TOLERANCE_DEGREES
                    && golem.bodyTurnError() <= PLANT_AIM_TOLERANCE_DEGREES) {
                aiming = false;
            }
            golem.m_21563_().m_24960_(target, PLANT_LOOK_YAW_SPEED, PLANT_LOOK_PITCH_SPEED);
        }
        golem.haltMovement();
        golem.brakeMovement();
    }

    private void repathTowards(LivingEntity target) {
        repathCooldown = Math.max(repathCooldown - 1, 0);
        if (repathCooldown > 0) {
            return;
        }
        // A repath happens when the target has moved at least 1 block, or on a 5% chance when it
        // has not, so a stale path still refreshes.
        boolean targetMoved = !pathedOnce || target.m_20275_(pathedTargetX, pathedTargetY, pathedTargetZ) >= 1.0D;
        if (!targetMoved && golem.m_217043_().m_188501_() >= 0.05F) {
            return;
        }
        pathedOnce = true;
        pathedTargetX = target.m_20185_();
        pathedTargetY = target.m_20186_();
        pathedTargetZ = target.m_20189_();
        repathCooldown = 4 + golem.m_217043_().m_188503_(7);
        if (!golem.m_21573_().m_5624_(target, 1.0D)) {
            // A failed path adds a 15-tick backoff before the next try.
            repathCooldown += 15;
        }
    }

    private void onImpact(LivingEntity target) {
        boolean slam = attack == GolemAttacks.GolemAttack.SMASH || attack == GolemAttacks.GolemAttack.EARTH_QUAKE;
        if (slam) {
            GolemAttacks.GolemAttackTriggers.playSlamSound(golem);
        } else {
            golem.m_5496_(SoundEvents.f_12057_, 1.0F, 1.0F);
        }
        GolemAttacks.GolemAttackTrigger trigger = GolemAttacks.GolemAttackTriggers.of(attack);
        trigger.onImpact(golem, target, attack);
        if (!trigger.handlesImpact() && target != null) {
            golem.performAttack(target, attack);
        }
    }

    private void tickJump(LivingEntity target) {
        switch (golem.getJumpPhase()) {
            case START -> tickJumpStart(target);
            case AIRBORNE -> tickJumpAirborne();
            case LANDING -> tickJumpLanding(target);
            case NONE -> finished = true;
        }
    }

    private void tickJumpStart(LivingEntity target) {
        golem.m_21573_().m_26573_();
        golem.haltMovement();
        if (target != null) {
            golem.turnToward(target);
            golem.m_21563_().m_24960_(target, 12.0F, 12.0F);
        }
        elapsedTicks++;
        // The launch fires after 18 wind-up ticks. It switches the phase to AIRBORNE, so it runs
        // only once.
        if (elapsedTicks >= GolemAttacks.GolemAttack.JUMP_LAUNCH_FRAME) {
            launch(target);
        }
    }

    /**
     * Picks the hang time from the distance to the target, derives the lift velocity, then fires
     * toward the target's {@linkplain #aimPoint predicted} position so the arc connects with it
     * rather than where it stands.
     */
    private void launch(LivingEntity target) {
        golem.setJumpPhase(MithrilGolemEntity.JumpPhase.AIRBORNE);
        golem.m_21573_().m_26573_();
        golem.haltMovement();

        // Hang time grows with distance, clamped to 20..36 ticks.
        int arcTicks = (int) Math.round(Mth.m_14008_(18.0D + distanceTo(target) * 1.5D, 20.0D, 36.0D));
        // Lift is solved from the chosen hang time. For example, 20 ticks gives about 0.89 and 36
        // ticks about 1.65, so a longer arc means a higher launch.
        double lift = GRAVITY_PER_TICK * arcTicks / (1.0D - Math.pow(AIR_VERTICAL_DRAG, arcTicks)) - 3.9199999999999964D;
        // The lead time comes from this simulation, which includes the extra fall gravity, not
        // from arcTicks. The golem comes down sooner than arcTicks suggests.
        double predictedAirTicks = airborneTicks(lift);

        Vec3 aim = aimPoint(target, predictedAirTicks);
        double distance = aim.m_165924_();
        // This guards the division below. A target straight underfoot gets a unit step along the
        // golem's facing instead of a zero vector.
        if (distance < 0.001D) {
            aim = Vec3.m_82498_(0.0F, golem.m_146908_());
            distance = 1.0D;
        }

        // Horizontal speed chosen so the dragged flight covers `distance` over the airtime.
        double launchDrag = 0.546D;
        // The first tick moves at full speed and later ticks shrink by the air drag. For example,
        // 20 airborne ticks give a factor of about 6.06, so a 12-block aim needs about 1.98 per
        // tick. With one tick the factor is exactly 1.
        double horizontal = 1.0D + launchDrag * (1.0D - Math.pow(AIR_HORIZONTAL_DRAG, predictedAirTicks - 1.0D))
                / (1.0D - AIR_HORIZONTAL_DRAG);
        double speed = distance / horizontal;
        Vec3 direction = aim.m_82490_(1.0D / distance);
        golem.m_20334_(direction.f_82479_ * speed, lift, direction.f_82481_ * speed);
        golem.f_19812_ = true;
        GolemAttacks.GolemAttackTriggers.of(attack).onLaunch(golem, target, attack);
    }

    /**
     * Horizontal offset to aim the landing at, led by the target's current velocity so a moving
     * target is still met. Falls back to the golem's facing when there is no target.
     */
    private Vec3 aimPoint(LivingEntity target, double predictedAirTicks) {
        if (target == null) {
            return Vec3.m_82498_(0.0F, golem.m_146908_()).m_82490_(1.0D);
        }
        Vec3 velocity = target.m_20184_();
        return new Vec3(target.m_20185_() + velocity.f_82479_ * predictedAirTicks - golem.m_20185_(), 0.0D,
                target.m_20189_() + velocity.f_82481_ * predictedAirTicks - golem.m_20189_());
    }

    private double distanceTo(LivingEntity target) {
        return target == null ? 0.0D : golem.m_20270_(target);
    }

    /**
     * Ticks until a launch with the given {@code lift} falls back to launch height, simulated
     * with per-tick gravity, the extra fall gravity, and vertical drag; capped at 60.
     */
    private double airborneTicks(double lift) {
        double velocity = lift;
        double height = 0.0D;
        for (int tick = 1; tick <= 60; tick++) {
            // The extra gravity applies only once falling, and before the height update. This
            // mirrors tickJumpAirborne, so the predicted airtime matches the real flight.
            if (velocity < 0.0D) {
                velocity -= GRAVITY_PER_TICK;
            }
            height += velocity;
            if (height <= 0.0D) {
                return tick;
            }
            velocity = (velocity - GRAVITY_PER_TICK) * AIR_VERTICAL_DRAG;
        }
        // This cap equals the airborne timeout, so aiming never assumes a longer flight than the
        // landing check allows.
        return 60.0D;
    }

    private void tickJumpAirborne() {
        airTicks++;
        Vec3 motion = golem.m_20184_();
        // Fall faster on the way down.
        if (motion.f_82480_ < 0.0D) {
            golem.m_20334_(motion.f_82479_, motion.f_82480_ - GRAVITY_PER_TICK, motion.f_82481_);
        }
        // This latches once the golem has been off the ground. On the launch tick it may still
        // count as grounded, and without the latch it would land at once. The airTicks cap ends
        // the jump if it never leaves.
        if (!leftGround) {
            leftGround = !golem.m_20096_();
        }
        if ((leftGround && golem.m_20096_()) || airTicks > GolemAttacks.GolemAttack.JUMP_MAX_AIR_TICKS) {
            golem.setJumpPhase(MithrilGolemEntity.JumpPhase.LANDING);
            GolemAttacks.GolemAttackTriggers.playSlamSound(golem);
            GolemAttacks.GolemAttackTriggers.of(attack).onTouchdown(golem, golem.m_5448_(), attack);
        }
    }

    private void tickJumpLanding(LivingEntity target) {
        landingTicks++;
        int lead = GolemAttacks.GolemAttack.JUMP.effectLeadTicks();
        if (lead > 0 && landingTicks == GolemAttacks.GolemAttack.JUMP.impactFrame() - lead) {
            GolemAttacks.GolemAttackTriggers.of(attack).onPreImpact(golem, target, attack);
        }
        if (landingTicks == GolemAttacks.GolemAttack.JUMP.impactFrame()) {
            // Ground slam effect at the golem's position, then the blow itself.
            GolemAttacks.GolemAttackTriggers.of(attack).onGroundSlam(golem, target, attack, golem.m_20182_());
            onImpact(target);
        }
        // The impact fires only if JUMP's impactFrame is at most 30, because the landing ends on
        // tick 30.
        if (landingTicks >= 30) {
            finished = true;
        }
    }

    private GolemAttacks.GolemAttack selectAttack(LivingEntity target) {
        if (target == null) {
            return GolemAttacks.GolemAttack.NONE;
        }
        int totalWeight = 0;
        for (AttackWeight entry : ATTACK_POOL) {
            totalWeight += weightOf(entry, target);
        }
        if (totalWeight <= 0) {
            return GolemAttacks.GolemAttack.NONE;
        }
        // The roll is in [0, total), and subtracting each weight picks entries in proportion to
        // their weight. For example, with only PUSH (80) and SMASH (130) eligible, a roll of 0..79
        // gives PUSH and 80..209 gives SMASH.
        int roll = golem.m_217043_().m_188503_(totalWeight);
        for (AttackWeight entry : ATTACK_POOL) {
            roll -= weightOf(entry, target);
            if (roll < 0) {
                return entry.attack();
            }
        }
        return GolemAttacks.GolemAttack.NONE;
    }

    private int weightOf(AttackWeight entry, LivingEntity target) {
        if (!entry.condition().test(golem, target) || !canReach(entry, target)) {
            return 0;
        }
        // Thin a repeat so the same attack does not monopolise play, but keep at least 1 weight.
        return entry.attack() == lastAttack ? Math.max(1, entry.weight() / 3) : entry.weight();
    }

    private boolean canReach(AttackWeight entry, LivingEntity target) {
        GolemAttacks.GolemAttack attack = entry.attack();
        double distance = golem.m_20270_(target);
        if (distance < entry.minRange() || distance > entry.maxRange()) {
            return false;
        }
        if (attack.isFullBody()) {
            // The whole front strikes, so it needs the target only roughly in front.
            return Math.abs(golem.attackAimError(target)) <= 81.0F;
        }
        return golem.isInsideAttackArc(attack, target);
    }

    /**
     * The farthest a golem might stand and still prepare any swing that is not full-body,
     * taken over each attack's {@linkplain #prepReach prep reach}.
     */
    private static double maxPrepRange() {
        double max = 0.0D;
        for (GolemAttacks.GolemAttack attack : GolemAttacks.GolemAttack.values()) {
            if (attack.isSwing() && !attack.isFullBody()) {
                max = Math.max(max, prepReach(attack));
            }
        }
        return max;
    }

    /**
     * How close the golem must be before it can begin a move's wind-up: a fixed range for moves
     * that stay put, and a range scaled by the attack's range multiplier for advancing ones.
     */
    private static double prepReach(GolemAttacks.GolemAttack attack) {
        if (!attack.advancesDuringWindup()) {
            return 8.0D;
        }
        // This scales to 16.32 times the multiplier, so a 0.5 multiplier gives 8.16. The float
        // MELEE_RANGE widens to a double slightly above 3.4.
        return MithrilGolemEntity.MELEE_RANGE * attack.rangeMultiplier() * 4.8D;
    }

    private static boolean inJumpRange(MithrilGolemEntity golem, LivingEntity target) {
        double distance = golem.m_20270_(target);
        // The lower bound is exclusive, so at exactly 7 blocks the JUMP entry passes its range
        // check but fails here.
        return distance > JUMP_MIN_RANGE && distance <= JUMP_MAX_RANGE && Math.abs(target.m_20186_() - golem.m_20186_()) <= LEVEL_TARGET_HEIGHT;
    }

    /**
     * Walks the golem toward its target while no attack is running, turning in place first when
     * it has stopped facing well away from the target.
     */
    public static class Approach extends Goal {
        private final MithrilGolemEntity golem;
        // Ticks until the next re-path.
        private int repathCooldown;

        public Approach(MithrilGolemEntity golem) {
            this.golem = golem;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            if (golem.isAttacking()) {
                return false;
            }
            LivingEntity target = golem.m_5448_();
            return target != null && target.m_6084_();
        }

        @Override
        public boolean m_8045_() {
            return m_8036_();
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8056_() {
            repathCooldown = 0;
        }

        @Override
        public void m_8041_() {
            golem.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            LivingEntity target = golem.m_5448_();
            if (target == null) {
                return;
            }
            golem.m_21563_().m_24960_(target, 15.0F, 10.0F);
            // Idle and facing well away: turn in place before walking again.
            if (golem.m_21573_().m_26571_() && Math.abs(golem.attackAimError(target)) > 25.0F) {
                golem.haltMovement();
                golem.turnToward(target);
                repathCooldown = 0;
                return;
            }
            // The Approach goal repaths every 10 ticks, or at once when navigation has gone idle.
            if (--repathCooldown <= 0 || golem.m_21573_().m_26571_()) {
                repathCooldown = 10;
                golem.m_21573_().m_5624_(target, 1.0D);
            }
        }
    }
}
