// Stand-in for Minecraft's CombatTracker: the hits an entity took, for its death message; none is kept here.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class CombatTracker {
    public CombatTracker(LivingEntity mob) {
    }

    /** recordDamage */
    public void m_289194_(DamageSource source, float damage) {
    }
}
