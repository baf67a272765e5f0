// Stand-in for Iron's DamageSources: applying spell damage goes through hurt.
package io.redspace.ironsspellbooks.damage;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public class DamageSources {
    public static boolean applyDamage(Entity target, float baseAmount, DamageSource damageSource) {
        return target.m_6469_(damageSource, baseAmount);
    }
}
