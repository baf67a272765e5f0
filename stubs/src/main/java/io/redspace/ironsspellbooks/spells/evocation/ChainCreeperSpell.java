// Stand-in for Iron's ChainCreeperSpell: only its ring of creeper heads, which here burst at once around the point:
// each hurts what stands within 2.5 blocks of it but their caster, under Lob Creeper's damage source.
package io.redspace.ironsspellbooks.spells.evocation;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.damage.DamageSources;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ChainCreeperSpell {
    public static void summonCreeperRing(Level level, LivingEntity owner, Vec3 origin, float damage, int count) {
        Set<LivingEntity> hit = new HashSet<>();
        for (int i = 0; i < count; i++) {
            double angle = Math.PI * 2 * i / count;
            Vec3 head = origin.m_82520_(Math.cos(angle) * 3, 0, Math.sin(angle) * 3);
            for (LivingEntity target : level.m_45976_(LivingEntity.class, new net.minecraft.world.phys.AABB(head.f_82479_ - 2.5, head.f_82480_ - 2.5, head.f_82481_ - 2.5, head.f_82479_ + 2.5, head.f_82480_ + 2.5, head.f_82481_ + 2.5))) {
                if (target != owner && target.m_20238_(head) <= 6.25 && hit.add(target)) {
                    DamageSources.applyDamage(target, damage, SpellRegistry.LOB_CREEPER_SPELL.get().getDamageSource(owner));
                }
            }
        }
    }
}
