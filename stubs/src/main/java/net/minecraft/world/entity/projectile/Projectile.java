// Stand-in for Minecraft's Projectile: an owner, shooting, and the hit dispatch. Each hit hook has one body; the
// other name calls it.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** setOwner */
    public void m_5602_(Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    public void setOwner(Entity owner) {
        m_5602_(owner);
    }

    /** getOwner */
    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.m_213877_()) {
            return cachedOwner;
        }
        if (ownerUUID != null && m_9236_() instanceof ServerLevel serverLevel) {
            cachedOwner = serverLevel.m_8791_(ownerUUID);
        }
        return cachedOwner;
    }

    public Entity getOwner() {
        return m_19749_();
    }

    /** shoot(x, y, z, velocity, inaccuracy): the motion along the direction, spread by the inaccuracy. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 motion = new Vec3(x, y, z).m_82541_()
                .m_82520_(f_19796_.m_188583_() * 0.0075 * inaccuracy, f_19796_.m_188583_() * 0.0075 * inaccuracy, f_19796_.m_188583_() * 0.0075 * inaccuracy)
                .m_82490_(velocity);
        m_20256_(motion);
    }

    /** canHitEntity: a target projectiles can hit (alive and pickable) that is not the owner. */
    protected boolean m_5603_(Entity target) {
        return target.m_6084_() && target.m_6097_() && target != m_19749_() && target != this;
    }

    protected boolean canHitEntity(Entity target) {
        return m_5603_(target);
    }

    /** onHit */
    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            m_5790_((EntityHitResult) result);
        } else if (result.m_6662_() == HitResult.Type.BLOCK) {
            m_8060_((BlockHitResult) result);
        }
    }

    /** onHitEntity */
    protected void m_5790_(EntityHitResult result) {
        onHitEntity(result);
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    /** onHitBlock */
    protected void m_8060_(BlockHitResult result) {
        onHitBlock(result);
    }

    protected void onHitBlock(BlockHitResult result) {
    }

    /** The first entity this projectile's box meets on its way by its motion, if any. */
    protected EntityHitResult findHitEntity() {
        return ProjectileUtil.firstEntityOnMove(this, this::m_5603_, m_20205_() / 2.0 + 0.3);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) ownerUUID = tag.m_128342_("Owner");
    }

    /** getEffectSource: the owner, or the projectile itself. */
    public Entity m_150173_() {
        Entity owner = m_19749_();
        return owner != null ? owner : this;
    }

    /** shootFromRotation: along the pitch and yaw (the pitch raised by the offset), plus the shooter's motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float offset, float velocity, float inaccuracy) {
        float toRad = (float) Math.PI / 180F;
        double x = -Math.sin(yRot * toRad) * Math.cos(xRot * toRad);
        double y = -Math.sin((xRot + offset) * toRad);
        double z = Math.cos(yRot * toRad) * Math.cos(xRot * toRad);
        m_6686_(x, y, z, velocity, inaccuracy);
        m_20256_(m_20184_().m_82549_(shooter.m_20184_()));
    }
}
