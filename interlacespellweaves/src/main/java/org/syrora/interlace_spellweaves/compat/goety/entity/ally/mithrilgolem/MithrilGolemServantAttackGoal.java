package org.syrora.interlace_spellweaves.compat.goety.entity.ally.mithrilgolem;

import java.util.EnumSet;
import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.mithrilgolem.GolemServantAttacks.GolemAttack;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.mithrilgolem.GolemServantAttacks.GolemAttackTrigger;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.mithrilgolem.GolemServantAttacks.GolemAttackTriggers;

/**
 * Picks and performs the mithril golem servant's attacks: a wind-up, during which some attacks
 * charge toward the target, then an impact on the attack's impact frame.
 *
 * <p>Attacks are picked from a weighted pool; the previous attack weighs less so the same move
 * rarely repeats.
 *
 * <p>The jump attack has its own phases: crouch, a ballistic leap toward the target's predicted
 * position, then a landing slam; see the {@code tickJump*} methods.
 */
public class MithrilGolemServantAttackGoal extends Goal {

    /** Close targets this far above or below us are not attacked. */
    private static final double MAX_VERTICAL_DISTANCE = 3.0;

    /** Maximum distance the smash is picked from. */
    private static final double SMASH_MAX_RANGE = 11.0;

    /** How closely head and body must face the target before the golem stops aiming. */
    private static final float PLANT_AIM_TOLERANCE_DEGREES = 3.0F;

    /** How fast the look control tracks the target once we've stopped. */
    private static final float PLANT_LOOK_YAW_SPEED = 12.0F;
    private static final float PLANT_LOOK_PITCH_SPEED = 12.0F;

    /** Gravity applied per tick, as in vanilla. */
    public static final double GRAVITY_PER_TICK = 0.08;

    /** Air friction applied to horizontal/vertical motion after gravity -- vanilla constants. */
    private static final double AIR_HORIZONTAL_DRAG = 0.91;
    private static final double AIR_VERTICAL_DRAG = 0.98;

    /** Gravity multiplier while falling during a jump. */
    public static final double JUMP_FALL_GRAVITY_MULTIPLIER = 2.0;

    /**
     * The jump commits horizontally (the arc can't be steered mid-air), so it's only
     * used inside this band of distances.
     */
    private static final double JUMP_MIN_RANGE = 7.0;
    private static final double JUMP_MAX_RANGE = 16.0;

    /** Maximum height difference for the push and for the jump. */
    private static final double LEVEL_TARGET_HEIGHT = 2.0;

    /**
     * The attack pool. Each entry applies only within its distance band and when its condition
     * holds; see {@link #selectAttack}.
     */
    private static final List<AttackWeight> ATTACK_POOL = List.of(
            // Close range, only against targets at about our height.
            new AttackWeight(GolemAttack.PUSH, 80, 0.0,
                    prepReach(GolemAttack.PUSH),
                    (golem, target) -> Math.abs(target.m_20186_() - golem.m_20186_()) < LEVEL_TARGET_HEIGHT),

            // Needs solid ground and a target at about our height.
                new AttackWeight(GolemAttack.SMASH, 130, 0.0,
                        SMASH_MAX_RANGE,
                        (golem, target) -> golem.m_20096_() && Math.abs(target.m_20186_() - golem.m_20186_()) < 2.5 ),

            // Used against targets slightly below to well above us, and only when they are far
            // away or the jump isn't ready.
            new AttackWeight(GolemAttack.UPPER_ATTACK, 85, 7.0,
                    prepReach(GolemAttack.UPPER_ATTACK),
                    (golem, target) -> {
                        double dy = target.m_20186_() - golem.m_20186_();
                        // Accepts targets from 1 below to 3 above us.
                        if (dy < -1.0 || dy > 3.0) return false;
                        return golem.m_20270_(target) >= SMASH_MAX_RANGE || !golem.isJumpReady();
                    }),

            // Needs solid ground and no passengers.
            new AttackWeight(GolemAttack.EARTH_QUAKE, 90, 0.0,
                    prepReach(GolemAttack.EARTH_QUAKE),
            (golem, target) -> golem.m_20096_() && golem.m_20197_().isEmpty()),

            // Arcs through the air to the target, on its own cooldown
            // (see MithrilGolemServantEntity#isJumpReady).
            new AttackWeight(GolemAttack.JUMP, 140, JUMP_MIN_RANGE, JUMP_MAX_RANGE,
                    (golem, target) -> golem.m_20096_()
                            && golem.m_20197_().isEmpty()
                            && golem.isJumpReady()
                            && !golem.m_20160_()
                            && inJumpRange(golem, target)));

    private final MithrilGolemServantEntity golem;

    private GolemAttack attack = GolemAttack.NONE;
    private GolemAttack lastAttack = GolemAttack.NONE;
    private int elapsedTicks;

    /** Once true, we're locked in place aiming at the target. */
    private boolean planted;

    /** True while we're rotating toward the target but still out of the aim tolerance. */
    private boolean aiming;

    /** Ticks until the next repath while chasing during a wind-up. */
    private int repathCooldown;
    private double pathedTargetX;
    private double pathedTargetY;
    private double pathedTargetZ;
    private boolean pathedOnce;

    /* --- Jump state (only used while attack is GolemAttack.JUMP) --- */

    /** Ticks spent airborne. */
    private int airTicks;

    /** True once we've genuinely left the ground -- guards against landing on the launch tick. */
    private boolean leftGround;

    /** Ticks spent in the landing phase. */
    private int landingTicks;

    /** Set when a jump runs to completion, ending the goal. */
    private boolean finished;

    public MithrilGolemServantAttackGoal(MithrilGolemServantEntity golem) {
        this.golem = golem;
        // Claims MOVE, LOOK and JUMP. Approach claims MOVE and LOOK, so the two can't run at the
        // same time.
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        if (golem.isAttacking() || golem.getAttackCooldown() > 0 || golem.m_21224_()) return false;

        LivingEntity target = golem.m_5448_();
        if (target == null || !target.m_6084_()) return false;

        if (!golem.m_21574_().m_148306_(target)) return false;
        // Close targets must be roughly level with us; farther ones only qualify inside the
        // jump band.
        if (golem.m_20270_(target) <= maxPrepRange()) {
            if (Math.abs(target.m_20186_() - golem.m_20186_()) > MAX_VERTICAL_DISTANCE) return false;
        }
        else if (!inJumpRange(golem, target)) return false;
        // Only the roll's kind is checked here. m_8056_ rolls again.
        return selectAttack(target).isSwing();
    }

    @Override
    public boolean m_8045_() {
        // Ends as soon as the golem's own attack no longer matches the one this goal started.
        if (golem.m_21224_() || finished || golem.getAttack() != attack) return false;
        // Jumps run until they finish instead of to a fixed frame count.
        if (attack == GolemAttack.JUMP) return true;
        return elapsedTicks < attack.lengthInTicks();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8056_() {
        LivingEntity target = golem.m_5448_();
        // The attack is rolled again here, so it may differ from the one rolled in m_8036_.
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
        // The cooldown starts at the crouch, not at the landing, so the jump's own duration counts
        // toward it.
        if (attack == GolemAttack.JUMP) golem.setJumpCooldown(200); // 10 seconds
        GolemAttackTriggers.of(attack).onWindupStart(golem, target, attack);
    }

    @Override
    public void m_8037_() {
        LivingEntity target = golem.m_5448_();

        if (attack == GolemAttack.JUMP) {
            tickJump(target);
            return;
        }
        if (canStillCharge(target)) {
            chargeInto(target);
        } else {
            plant(target);
        }
        elapsedTicks++;
        tickWindupRumble();
        // Effects with a lead fire that many ticks before the impact frame.
        int lead = attack.effectLeadTicks();
        // For example, an impact frame of 20 with a lead of 5 fires the pre-impact at tick 15.
        // elapsedTicks is incremented first, so frame 1 is the first tick and a frame of 0 never
        // fires.
        if (lead > 0 && elapsedTicks == attack.impactFrame() - lead) {
            GolemAttackTriggers.of(attack).onPreImpact(golem, target, attack);
        }
        if (elapsedTicks == attack.impactFrame()) {
            onImpact(target);
        }
    }

    /** Plays the wind-up rumble every 20 ticks while a rumbling attack is still before its impact. */
    private void tickWindupRumble() {
        if (!attack.rumblesWhileCharging() || elapsedTicks >= attack.impactFrame()) return;
        // elapsedTicks is already at least 1 here, so the rumble plays on ticks 1, 21, 41 and so
        // on.
        if (elapsedTicks % 20 == 1) GolemAttackTriggers.playWindupRumble(golem);
    }

    @Override
    public void m_8041_() {
        // onFinish only runs for swing attacks. The charge, path, attack state and cooldown are
        // reset for every attack.
        if (attack.isSwing()) {
            GolemAttackTriggers.of(attack).onFinish(golem, golem.m_5448_(), attack);
        }
        golem.setCharging(false);
        golem.m_21573_().m_26573_();
        golem.stopAttack();
        // The attack's own cooldown plus a small random extra, so repeated attacks don't fall into
        // a fixed rhythm.
        golem.setAttackCooldown(attack.cooldownTicks() + golem.m_217043_().m_188503_(8));
        attack = GolemAttack.NONE;
    }

    /** Still allowed to advance toward the target this tick? */
    private boolean canStillCharge(LivingEntity target) {
        // Stop advancing at least one tick before the impact frame.
        return attack.advancesDuringWindup() && elapsedTicks < attack.impactFrame() - 1 && target != null;
    }

    /** Moves toward the target during the wind-up. */
    private void chargeInto(LivingEntity target) {
        golem.setCharging(attack.sprintsDuringWindup());
        // Clearing planted makes the next plant stop the path again.
        planted = false;
        aiming = false;
        golem.m_21563_().m_24960_(target, 30.0F, 30.0F);
        repathTowards(target);
    }

    private void plant(LivingEntity target) {
        golem.setCharging(false);

        // First tick of standing still: stop the path.
        if (!planted) {
            planted = true;
            golem.m_21573_().m_26573_();
            // aiming is only set on the first planted tick. Once it is cleared, the golem doesn't
            // re-aim, though the look control keeps tracking.
            aiming = attack.turnsWhilePreparing();
        }
        if (target == null) {
            aiming = false;
        } else {
            // Turn toward the target until head and body are within tolerance.
            if (aiming && golem.turnToward(target) <= PLANT_AIM_TOLERANCE_DEGREES
                    && golem.bodyTurnError() <= PLANT_AIM_TOLERANCE_DEGREES) {
                aiming = false;
            }
            golem.m_21563_().m_24960_(target, PLANT_LOOK_YAW_SPEED, PLANT_LOOK_PITCH_SPEED);
        }
        golem.haltMovement();
        golem.brakeMovement();
    }

    /**
     * Keep the run-up path pointed at the target's current position, replanning at a
     * jittered interval so a strafing target doesn't trigger a fresh path every tick.
     */
    private void repathTowards(LivingEntity target) {
        repathCooldown = Math.max(repathCooldown - 1, 0);
        if (repathCooldown > 0) return;

        // The first repath always runs. After that, a target that moved less than the 1.0
        // threshold from the last pathed position is treated as still.
        boolean targetMoved = !pathedOnce
                || target.m_20275_(pathedTargetX, pathedTargetY, pathedTargetZ) >= 1.0;
        // A target that hasn't moved is only repathed to occasionally.
        if (!targetMoved && golem.m_217043_().m_188501_() >= 0.05F) return;

        // 4-10 ticks between path replacements.
        pathedOnce = true;
        pathedTargetX = target.m_20185_();
        pathedTargetY = target.m_20186_();
        pathedTargetZ = target.m_20189_();
        repathCooldown = 4 + golem.m_217043_().m_188503_(7);
        // Wait longer when no path could be made.
        if (!golem.m_21573_().m_5624_(target, 1.0)) {
            // A failed path waits 15 ticks longer than a normal replan.
            repathCooldown += 15;
        }
    }

    /** The hit frame itself. */
    private void onImpact(LivingEntity target) {
        boolean slam = attack == GolemAttack.SMASH || attack == GolemAttack.EARTH_QUAKE;
        // Slams use the slam sound instead of the generic attack sound.
        if (slam) GolemAttackTriggers.playSlamSound(golem);
        else golem.m_5496_(SoundEvents.f_12057_, 1.0F, 1.0F);
        GolemAttackTrigger trigger = GolemAttackTriggers.of(attack);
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
            // A jump with no phase ends the goal on its next continue check.
            case NONE -> finished = true; // Defensive: a phaseless jump just ends.
        }
    }

    private void tickJumpStart(LivingEntity target) {
        golem.m_21573_().m_26573_();
        golem.haltMovement();
        if (target != null) {
            golem.turnToward(target);
            golem.m_21563_().m_24960_(target, PLANT_LOOK_YAW_SPEED, PLANT_LOOK_PITCH_SPEED);
        }
        elapsedTicks++;
        // Crouch for 18 ticks, then leap.
        if (elapsedTicks >= GolemAttack.JUMP_LAUNCH_FRAME) {
            launch(target);
        }
    }

    /**
     * Fire the jump: the vertical speed is chosen from the arc length, and the horizontal speed
     * so that the landing hits where the target is predicted to be after the flight time.
     */
    private void launch(LivingEntity target) {
        golem.setJumpPhase(MithrilGolemServantEntity.JumpPhase.AIRBORNE);
        golem.m_21573_().m_26573_();
        golem.haltMovement();

        // Longer arcs for farther targets.
        int arcTicks = (int) Math.round(Mth.m_14008_(18.0 + distanceTo(target) * 1.5, 20.0, 36.0));
        // The vertical launch speed comes from the arc length in ticks and the drag constants; it
        // is then simulated by airborneTicks, so the flight time used for aiming matches the speed
        // actually applied.
        double up = GRAVITY_PER_TICK * arcTicks / (1.0 - Math.pow(AIR_VERTICAL_DRAG, arcTicks)) - 3.9199999999999964;
        double airTicks = airborneTicks(up);

        Vec3 aim = aimPoint(target, airTicks);
        double distance = aim.m_165924_();
        // A target at (or predicted at) our own position would make the normalisation below divide
        // by about zero, so fall back to our facing with a unit distance.
        if (distance < 0.001) {
            aim = Vec3.m_82498_(0.0F, golem.m_146908_());
            distance = 1.0;
        }

        // Horizontal distance covered per unit of launch speed over the flight, with air drag.
        double launchDrag = 0.546;
        // With a flight of 1 tick the power term is 1, so horizontal is 1 and speed equals
        // distance. With 20 ticks, 0.91^19 is about 0.167, so horizontal is about 6.06 and a
        // 12-block aim needs a speed of about 1.98.
        double horizontal = 1.0 + launchDrag * (1.0 - Math.pow(AIR_HORIZONTAL_DRAG, airTicks - 1.0)) / (1.0 - AIR_HORIZONTAL_DRAG);
        double speed = distance / horizontal;
        Vec3 direction = aim.m_82490_(1.0 / distance);

        golem.m_20334_(direction.f_82479_ * speed, up, direction.f_82481_ * speed);
        golem.f_19812_ = true;
        GolemAttackTriggers.of(attack).onLaunch(golem, target, attack);
    }

    /**
     * The horizontal point to aim the arc at: where the target will be if it keeps its current
     * velocity, relative to us. Linear extrapolation only.
     */
    private Vec3 aimPoint(LivingEntity target, double airTicks) {
        if (target == null) {
            // Nobody to lead -- aim straight ahead.
            return Vec3.m_82498_(0.0F, golem.m_146908_()).m_82490_(1.0);
        }
        Vec3 velocity = target.m_20184_();
        // The y component is zero, so the distance and direction in launch are horizontal only.
        return new Vec3(target.m_20185_() + velocity.f_82479_ * airTicks - golem.m_20185_(),
                0.0,
                target.m_20189_() + velocity.f_82481_ * airTicks - golem.m_20189_());
    }

    private double distanceTo(LivingEntity target) {
        return target == null ? 0.0 : golem.m_20270_(target);
    }

    /**
     * Ticks until the jump first falls back to our starting height, simulated tick by tick
     * with the same extra fall gravity as {@link #tickJumpAirborne}; capped at 60.
     */
    private double airborneTicks(double up) {
        double velocity = up;
        double height = 0.0;
        for (int tick = 1; tick <= 60; tick++) {
            // Falling ticks take one extra GRAVITY_PER_TICK here because tickJumpAirborne adds the
            // same extra amount while falling. Change both together, or the predicted flight time
            // drifts. For example, up = 0.1 gives height = 0.1, 0.1196, then about -0.0196, so this
            // returns 3.
            if (velocity < 0.0) velocity -= GRAVITY_PER_TICK;
            height += velocity;
            if (height <= 0.0) return tick;
            velocity = (velocity - GRAVITY_PER_TICK) * AIR_VERTICAL_DRAG;
        }
        return 60.0;
    }

    /** Airborne phase: extra gravity while falling, and the switch to landing on touchdown. */
    private void tickJumpAirborne() {
        airTicks++;
        Vec3 motion = golem.m_20184_();
        // Extra gravity only while falling, so the fall is faster than the rise. airborneTicks
        // assumes exactly this.
        if (motion.f_82480_ < 0.0) {
            golem.m_20334_(motion.f_82479_, motion.f_82480_ - GRAVITY_PER_TICK, motion.f_82481_);
        }
        // Latches on the first airborne tick. Without it, a golem still on the ground on the
        // launch tick would switch to landing at once.
        if (!leftGround) leftGround = !golem.m_20096_();

        // Land on touchdown, or after 60 ticks at the latest.
        if (leftGround && golem.m_20096_() || airTicks > GolemAttack.JUMP_MAX_AIR_TICKS) {
            golem.setJumpPhase(MithrilGolemServantEntity.JumpPhase.LANDING);
            GolemAttackTriggers.playSlamSound(golem);
            GolemAttackTriggers.of(attack).onTouchdown(golem, golem.m_5448_(), attack);
        }
    }

    private void tickJumpLanding(LivingEntity target) {
        landingTicks++;
        int lead = GolemAttack.JUMP.effectLeadTicks();
        if (lead > 0 && landingTicks == GolemAttack.JUMP.impactFrame() - lead) {
            GolemAttackTriggers.of(attack).onPreImpact(golem, target, attack);
        }
        if (landingTicks == GolemAttack.JUMP.impactFrame()) {
            GolemAttackTriggers.of(attack).onGroundSlam(golem, target, attack, golem.m_20182_());
            onImpact(target);
        }
        // The slam only fires if the jump's impact frame comes before this 30-tick end.
        if (landingTicks >= 30) finished = true;
    }

    private GolemAttack selectAttack(LivingEntity target) {
        if (target == null) return GolemAttack.NONE;

        int total = 0;
        for (AttackWeight entry : ATTACK_POOL) {
            total += weightOf(entry, target);
        }
        // No entry passes its condition and range, so nothing is picked and m_8036_ fails.
        if (total <= 0) return GolemAttack.NONE;

        int roll = golem.m_217043_().m_188503_(total);
        // Weights are recomputed with the same pool order and state as the first pass, so the roll
        // always lands on an entry. If a weight changed between the passes, the loop could fall
        // through to NONE.
        for (AttackWeight entry : ATTACK_POOL) {
            roll -= weightOf(entry, target);
            if (roll < 0) return entry.attack();
        }
        return GolemAttack.NONE;
    }

    private int weightOf(AttackWeight entry, LivingEntity target) {
        if (!entry.condition().test(golem, target) || !canReach(entry, target)) return 0;
        // Same move twice running is boring.
        return entry.attack() == lastAttack ? Math.max(1, entry.weight() / 3) : entry.weight();
    }

    private boolean canReach(AttackWeight entry, LivingEntity target) {
        GolemAttack attack = entry.attack();
        double distance = golem.m_20270_(target);
        // The bands are inclusive at both ends here, while inJumpRange excludes exactly
        // JUMP_MIN_RANGE, so the jump needs distance strictly above 7.
        if (distance < entry.minRange() || distance > entry.maxRange()) return false;
        // Full-body attacks only need rough facing; the others need the target inside their arc.
        if (attack.isFullBody()) return Math.abs(golem.attackAimError(target)) <= 40.0F + 41.0F;
        return golem.isInsideAttackArc(attack, target);
    }

    /**
     * The longest prep reach of the swing attacks that aren't full-body -- what {@code m_8036_}
     * treats as close range.
     */
    private static double maxPrepRange() {
        double max = 0.0;
        for (GolemAttack attack : GolemAttack.values()) {
            // Full-body attacks are left out, so their reach never widens what m_8036_ treats as
            // close range.
            if (!attack.isSwing() || attack.isFullBody()) continue;
            max = Math.max(max, prepReach(attack));
        }
        return max;
    }

    /** Prep reach of attacks that don't advance during their wind-up. */
    private static final double PREP_RANGE = 8.0;

    /** How far out a move can start its wind-up. */
    private static double prepReach(GolemAttack attack) {
        if (!attack.advancesDuringWindup()) return PREP_RANGE;
        // 3.4 × 4.8 is 16.32, so the reach is 16.32 times the range multiplier. A multiplier of
        // 0.5 gives 8.16.
        return MithrilGolemServantEntity.MELEE_RANGE * attack.rangeMultiplier() * 4.8;
    }

    /**
     * Inside the jump's distance band and roughly level with us? Shared by the start check and
     * {@link #ATTACK_POOL}.
     */
    private static boolean inJumpRange(MithrilGolemServantEntity golem, LivingEntity target) {
        double distance = golem.m_20270_(target);
        return distance > JUMP_MIN_RANGE
                && distance <= JUMP_MAX_RANGE
                && Math.abs(target.m_20186_() - golem.m_20186_()) <= LEVEL_TARGET_HEIGHT;
    }

    /**
     * One pool entry: which attack, how heavily it weighs, the distance band it applies within,
     * and an extra condition.
     */
    private record AttackWeight(GolemAttack attack, int weight, double minRange, double maxRange,
                                BiPredicate<MithrilGolemServantEntity, LivingEntity> condition) {}

    /**
     * Chases the target while no attack is running.
     */
    public static class Approach extends Goal {
        private final MithrilGolemServantEntity golem;
        private int repathCooldown;

        public Approach(MithrilGolemServantEntity golem) {
            this.golem = golem;
            m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            if (golem.isAttacking()) return false;
            LivingEntity target = golem.m_5448_();
            return target != null && target.m_6084_();
        }

        @Override
        public boolean m_8045_() {
            // Stops as soon as an attack starts or the target is lost.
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
            if (target == null) return;
            golem.m_21563_().m_24960_(target, 15.0F, 10.0F);

            // With no path and facing more than 25 degrees away, stop and turn toward the target first.
            if (golem.m_21573_().m_26571_() && Math.abs(golem.attackAimError(target)) > 25.0F) {
                golem.haltMovement();
                golem.turnToward(target);
                repathCooldown = 0;
                return;
            }

            // Repath every 10 ticks, or when the path is done.
            if (--repathCooldown <= 0 || golem.m_21573_().m_26571_()) {
                repathCooldown = 10;
                golem.m_21573_().m_5624_(target, 1.0);
            }
        }
    }
}
