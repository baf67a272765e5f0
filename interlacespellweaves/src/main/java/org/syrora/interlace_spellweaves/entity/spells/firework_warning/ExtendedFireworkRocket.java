package org.syrora.interlace_spellweaves.entity.spells.firework_warning;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

/**
 * A firework whose blast deals a set damage within a set radius instead of the vanilla one. It
 * goes off after 10 ticks per flight level, before the vanilla lifetime can, or on a hit.
 */
public class ExtendedFireworkRocket extends FireworkRocketEntity {
    private final float damage;
    private final float radius;
    private final int lifetime;
    private int life;

    public ExtendedFireworkRocket(Level level, ItemStack stack, Entity shooter, double x, double y, double z, boolean shotAtAngle, float damage, float radius) {
        super(level, stack, shooter, x, y, z, shotAtAngle);
        this.damage = damage;
        this.radius = radius;
        this.lifetime = 10 * (1 + (stack.m_41783_() == null ? 0 : stack.m_41783_().m_128469_("Fireworks").m_128445_("Flight")));
    }

    @Override
    public void m_8119_() {
        if (!m_9236_().f_46443_ && ++life > lifetime) {
            explode();
            return;
        }
        super.m_8119_();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        if (!m_9236_().f_46443_) explode();
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        if (!m_9236_().f_46443_) explode();
    }

    /**
     * Everything living within the radius but the shooter takes the damage, falling off with the
     * square root of the distance left to the edge, as a vanilla blast does.
     */
    private void explode() {
        Entity owner = m_19749_();
        for (LivingEntity entity : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82400_(radius))) {
            double distance = Math.sqrt(entity.m_20238_(m_20182_()));
            if (entity != owner && distance <= radius) {
                entity.m_6469_(m_9236_().m_269111_().m_269418_(this, owner), damage * (float) Math.sqrt((radius - distance) / radius));
            }
        }
        m_146870_();
    }
}
