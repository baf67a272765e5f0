// Stand-in for Iron's AttackAnimationData: an attack animation's length, name and hit ticks.
package io.redspace.ironsspellbooks.entity.mobs.goals.melee;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

public class AttackAnimationData {
    public final int lengthInTicks;
    public final String animationId;
    public final Int2ObjectOpenHashMap<AttackKeyframe> attacks = new Int2ObjectOpenHashMap<>();

    public AttackAnimationData(int lengthInTicks, String animationId, int... attackTimestamps) {
        this.lengthInTicks = lengthInTicks;
        this.animationId = animationId;
        for (int tick : attackTimestamps) {
            attacks.put(tick, new AttackKeyframe(tick));
        }
    }
}
