// Stand-in for Iron's DamageSources: applying spell damage goes through hurt; a spell source then sets the target's
// invulnerability frames.
package io.redspace.ironsspellbooks.damage;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public class DamageSources {
    public static boolean applyDamage(Entity target, float baseAmount, DamageSource damageSource) {
        boolean hit = target.m_6469_(damageSource, baseAmount);
        if (hit && damageSource instanceof SpellDamageSource spellSource && spellSource.getIFrames() >= 0) {
            target.f_19802_ = spellSource.getIFrames();
        }
        return hit;
    }

    /** Whether the two are on one side: the same entity, or one owns the other. */
    public static boolean isFriendlyFireBetween(Entity a, Entity b) {
        if (a == null || b == null) return false;
        if (a == b) return true;
        return ownerOf(a) == b || ownerOf(b) == a;
    }

    private static Entity ownerOf(Entity entity) {
        return entity instanceof net.minecraft.world.entity.OwnableEntity ownable ? ownable.m_269323_() : null;
    }
}
