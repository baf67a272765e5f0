// Stand-in for Minecraft's CombatTracker: records damage for death messages; there are none here, so nothing is kept.
package net.minecraft.world.damagesource;

public class CombatTracker {
    /** recordDamage */
    public void m_289194_(DamageSource source, float amount) {
    }
}
