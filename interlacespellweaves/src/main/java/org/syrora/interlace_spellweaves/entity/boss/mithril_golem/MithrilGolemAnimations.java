/*
 * Builds every golem animation once as a static constant. anim cuts each flat array into
 * four-number keyframes and gives each named bone one rotation channel. walk feeds it one gait at
 * three lengths, and a shorter cycle also swings wider. JUMP_START and DEAD end away from rest.
 */
package org.syrora.interlace_spellweaves.entity.boss.mithril_golem;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The Mithril Golem's keyframe animations, keyed to MithrilGolemModel's bones. Each rotation channel is given as
 * time, x, y, z (degrees) in a row; the pose starts and ends at rest unless the animation loops through it.
 */
@OnlyIn(Dist.CLIENT)
public class MithrilGolemAnimations {
    public static final AnimationDefinition IDLE = anim(2.0F, true,
            "body", new float[]{0, 0, 0, 0, 1, 2, 0, 0, 2, 0, 0, 0},
            "head", new float[]{0, 0, 0, 0, 1, -3, 0, 0, 2, 0, 0, 0});
    /**
     * Through walk, half is 0.8, so the left leg goes 20, -20 and 20 degrees at 0, 0.8 and 1.6 s,
     * and the arms swing ±10.
     */
    public static final AnimationDefinition WALK = walk(1.6F, 20);
    public static final AnimationDefinition WALK_FAST = walk(1.0F, 28);
    public static final AnimationDefinition WALK_FASTER = walk(0.7F, 36);
    /**
     * Both arms reach -90 by 0.6 s as the body leans 15, and all are back at rest by 1.0 s.
     */
    public static final AnimationDefinition PUSH_ATTACK = anim(1.0F, false,
            "right_arm", new float[]{0, 0, 0, 0, 0.4F, -60, 0, 0, 0.6F, -90, 0, 0, 1.0F, 0, 0, 0},
            "left_arm", new float[]{0, 0, 0, 0, 0.4F, -60, 0, 0, 0.6F, -90, 0, 0, 1.0F, 0, 0, 0},
            "body", new float[]{0, 0, 0, 0, 0.6F, 15, 0, 0, 1.0F, 0, 0, 0});
    public static final AnimationDefinition SMASH_ATTACK = anim(1.2F, false,
            "right_arm", new float[]{0, 0, 0, 0, 0.5F, -160, 0, 0, 0.7F, -20, 0, 0, 1.2F, 0, 0, 0},
            "J_R_Elbow", new float[]{0, 0, 0, 0, 0.5F, -30, 0, 0, 0.7F, 0, 0, 0},
            "body", new float[]{0, 0, 0, 0, 0.5F, -10, 0, 0, 0.7F, 20, 0, 0, 1.2F, 0, 0, 0});
    /**
     * The left arm draws back to 30, then sweeps to -150 while the body twists on y from -15 to
     * 15.
     */
    public static final AnimationDefinition UPPER_ATTACK = anim(1.0F, false,
            "left_arm", new float[]{0, 0, 0, 0, 0.4F, 30, 0, 0, 0.6F, -150, 0, 0, 1.0F, 0, 0, 0},
            "J_L_Elbow", new float[]{0, 0, 0, 0, 0.4F, -60, 0, 0, 0.6F, 0, 0, 0},
            "body", new float[]{0, 0, 0, 0, 0.4F, 10, -15, 0, 0.6F, -10, 15, 0, 1.0F, 0, 0, 0});
    public static final AnimationDefinition EARTH_QUAKE = anim(1.5F, false,
            "right_arm", new float[]{0, 0, 0, 0, 0.7F, -170, 0, 0, 0.9F, -40, 0, 0, 1.5F, 0, 0, 0},
            "left_arm", new float[]{0, 0, 0, 0, 0.7F, -170, 0, 0, 0.9F, -40, 0, 0, 1.5F, 0, 0, 0},
            "spine", new float[]{0, 0, 0, 0, 0.7F, -15, 0, 0, 0.9F, 30, 0, 0, 1.5F, 0, 0, 0});
    public static final AnimationDefinition JUMP_START = anim(0.5F, false,
            "left_leg", new float[]{0, 0, 0, 0, 0.5F, -30, 0, 0},
            "right_leg", new float[]{0, 0, 0, 0, 0.5F, -30, 0, 0},
            "body", new float[]{0, 0, 0, 0, 0.5F, 20, 0, 0});
    /**
     * The arms stay between -40 and -50, and the first and last keys match, so the loop has no
     * seam.
     */
    public static final AnimationDefinition JUMP_LOOP = anim(0.5F, true,
            "left_arm", new float[]{0, -40, 0, 0, 0.25F, -50, 0, 0, 0.5F, -40, 0, 0},
            "right_arm", new float[]{0, -40, 0, 0, 0.25F, -50, 0, 0, 0.5F, -40, 0, 0});
    public static final AnimationDefinition JUMP_STOP = anim(0.6F, false,
            "left_leg", new float[]{0, -20, 0, 0, 0.6F, 0, 0, 0},
            "right_leg", new float[]{0, -20, 0, 0, 0.6F, 0, 0, 0},
            "body", new float[]{0, 25, 0, 0, 0.6F, 0, 0, 0});
    /**
     * main falls to -90 by 1.2 s and stays there, and RedStone turns 180 on y over the whole two
     * seconds.
     */
    public static final AnimationDefinition DEAD = anim(2.0F, false,
            "main", new float[]{0, 0, 0, 0, 1.2F, -90, 0, 0, 2.0F, -90, 0, 0},
            "head", new float[]{0, 0, 0, 0, 1.2F, 20, 0, 0},
            "RedStone", new float[]{0, 0, 0, 0, 2.0F, 0, 180, 0});

    /**
     * One cycle is length seconds. Each leg swings from swing to -swing at half the cycle and
     * back, the right leg opposite the left, and each arm moves opposite its own side's leg at
     * half the angle.
     */
    private static AnimationDefinition walk(float length, float swing) {
        float half = length / 2;
        return anim(length, true,
                "left_leg", new float[]{0, swing, 0, 0, half, -swing, 0, 0, length, swing, 0, 0},
                "right_leg", new float[]{0, -swing, 0, 0, half, swing, 0, 0, length, -swing, 0, 0},
                "left_arm", new float[]{0, -swing / 2, 0, 0, half, swing / 2, 0, 0, length, -swing / 2, 0, 0},
                "right_arm", new float[]{0, swing / 2, 0, 0, half, -swing / 2, 0, 0, length, swing / 2, 0, 0});
    }

    /** Bone name, then its rotation keyframes as rows of time, x, y, z; in pairs. */
    private static AnimationDefinition anim(float length, boolean looping, Object... bones) {
        AnimationDefinition.Builder builder = AnimationDefinition.Builder.m_232275_(length);
        if (looping) builder.m_232274_();
        // bones alternates name and array, so i steps by two; an odd count fails at bones[i + 1].
        for (int i = 0; i < bones.length; i += 2) {
            float[] rows = (float[]) bones[i + 1];
            // Integer division drops a trailing short row, so 14 numbers give 3 keyframes.
            Keyframe[] frames = new Keyframe[rows.length / 4];
            for (int k = 0; k < frames.length; k++) {
                // Row k starts at 4k and holds its time, then x, y and z.
                frames[k] = new Keyframe(rows[4 * k], KeyframeAnimations.m_253126_(rows[4 * k + 1], rows[4 * k + 2], rows[4 * k + 3]), AnimationChannel.Interpolations.f_232229_);
            }
            builder.m_232279_((String) bones[i], new AnimationChannel(AnimationChannel.Targets.f_232297_, frames));
        }
        return builder.m_232282_();
    }
}
