// Stand-in for Minecraft's FireworkRocketEntity: a rocket that flies by its motion and explodes when it hits
// something or its lifetime (from the stack's flight) runs out, hurting what stands within 5 blocks by the number
// of its explosions.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class FireworkRocketEntity extends Projectile {
    private final ItemStack stack;
    private int life;
    private final int lifetime;

    public FireworkRocketEntity(Level level, ItemStack stack, Entity shooter, double x, double y, double z, boolean shotAtAngle) {
        super(EntityType.f_20451_, level);
        this.stack = stack;
        m_5602_(shooter);
        // shotAtAngle is ignored; Minecraft gives an upright rocket upward motion and speeds it
        // each tick, here it only keeps its given motion.
        m_6034_(x, y, z);
        int flight = stack.m_41783_() == null ? 1 : 1 + stack.m_41783_().m_128469_("Fireworks").m_128445_("Flight");
        this.lifetime = 10 * flight + f_19796_.m_188503_(6) + f_19796_.m_188503_(7);
    }

    @Override
    public void tick() {
        super.tick();
        EntityHitResult hit = findHitEntity();
        if (hit != null) {
            m_6532_(hit);
        }
        if (m_213877_()) {
            return;
        }
        m_20219_(m_20182_().m_82549_(m_20184_()));
        if (!m_9236_().f_46443_ && ++life > lifetime) {
            explode();
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        if (!m_9236_().f_46443_) {
            explode();
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        if (!m_9236_().f_46443_) {
            explode();
        }
    }

    /** The blast's damage at its centre: 5, and 2 more for each of its explosions. */
    protected float blastDamage(int explosions) {
        return 5.0F + explosions * 2;
    }

    private void explode() {
        CompoundTag fireworks = stack.m_41783_() == null ? new CompoundTag() : stack.m_41783_().m_128469_("Fireworks");
        int explosions = fireworks.m_128437_("Explosions", 10).size();
        if (explosions > 0) {
            float damage = blastDamage(explosions);
            for (LivingEntity entity : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82400_(5.0))) {
                double distance = Math.sqrt(entity.m_20238_(m_20182_()));
                // Minecraft hurts only entities with a clear line to the rocket; this stub skips
                // that check.
                if (distance <= 5.0) {
                    entity.m_6469_(m_9236_().m_269111_().m_269418_(this, m_19749_()), damage * (float) Math.sqrt((5.0 - distance) / 5.0));
                }
            }
        }
        m_146870_();
    }
}
