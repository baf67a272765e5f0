/*
 * Exposes twelve MithrilGolemAnimations definitions under the same names, only on the client. Each
 * field holds the same object as the boss field it names, not a copy, so editing a boss animation
 * in MithrilGolemAnimations changes the servant's as well.
 */
package org.syrora.interlace_spellweaves.compat.goety.entity.ally.mithrilgolem;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.syrora.interlace_spellweaves.entity.boss.mithril_golem.MithrilGolemAnimations;

/** The servant golem has the Mithril Golem's bones and moves as it does. */
@OnlyIn(Dist.CLIENT)
public class MithrilGolemServantAnimations {
    /**
     * Reading any field here loads MithrilGolemAnimations first, because each initialiser reads a
     * static field of that class.
     */
    public static final AnimationDefinition IDLE = MithrilGolemAnimations.IDLE;
    public static final AnimationDefinition WALK = MithrilGolemAnimations.WALK;
    public static final AnimationDefinition WALK_FAST = MithrilGolemAnimations.WALK_FAST;
    public static final AnimationDefinition WALK_FASTER = MithrilGolemAnimations.WALK_FASTER;
    public static final AnimationDefinition PUSH_ATTACK = MithrilGolemAnimations.PUSH_ATTACK;
    public static final AnimationDefinition SMASH_ATTACK = MithrilGolemAnimations.SMASH_ATTACK;
    public static final AnimationDefinition UPPER_ATTACK = MithrilGolemAnimations.UPPER_ATTACK;
    public static final AnimationDefinition EARTH_QUAKE = MithrilGolemAnimations.EARTH_QUAKE;
    public static final AnimationDefinition JUMP_START = MithrilGolemAnimations.JUMP_START;
    public static final AnimationDefinition JUMP_LOOP = MithrilGolemAnimations.JUMP_LOOP;
    public static final AnimationDefinition JUMP_STOP = MithrilGolemAnimations.JUMP_STOP;
    public static final AnimationDefinition DEAD = MithrilGolemAnimations.DEAD;
}
