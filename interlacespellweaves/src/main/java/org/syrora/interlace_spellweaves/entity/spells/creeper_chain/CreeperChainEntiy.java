/*
 * A creeper-head projectile flies in an arc that gravity pulls down. On a server-side hit, it
 * damages nearby entities within 3.5 blocks of the hit point, and the damage falls off with the
 * square of distance. It then plays an explosion of radius zero that leaves blocks alone, spawns a
 * creeper ring through ChainCreeperSpell and removes itself. The shooter constructors set the
 * owner, speed and damage, then launch it. Each tick checks for a hit along the current motion
 * before the projectile moves, so the hit is resolved from the position it had before this tick's
 * step.
 */
package org.syrora.interlace_spellweaves.entity.spells.creeper_chain;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;
import io.redspace.ironsspellbooks.spells.evocation.ChainCreeperSpell;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.syrora.interlace_spellweaves.entity.boss.nameless_wizards.NamelessWizardsEntity;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;

public class CreeperChainEntiy extends AbstractMagicProjectile {

    /**
     * Only the shooter constructors set these two fields; the constructor that takes just a type
     * and level leaves both at zero.
     */
    protected float damage;
    protected float speed;

    public CreeperChainEntiy(EntityType<? extends CreeperChainEntiy> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Launches along the shooter's look direction. The hit handler measures the blast with its own
     * local 3.5-block radius, not the explosionRadius of 5 set here.
     */
    public CreeperChainEntiy(LivingEntity shooter, Level level,float speed,float damage) {
        super(RegistryEntity.CREEPER_HEAD_PROJECTILE.get(), level);
        m_5602_(shooter);
        this.speed = speed;
        this.damage = damage;
        this.explosionRadius = 5;
        shoot(shooter.m_20154_());
    }

    /**
     * The vector gives both direction and speed: its length becomes the stored speed, so (0, 0, 2)
     * stores 2.
     */
    public CreeperChainEntiy(LivingEntity shooter, Level level, Vec3 speed, float damage) {
        this(RegistryEntity.CREEPER_HEAD_PROJECTILE.get(), level);
        m_5602_(shooter);
        this.damage = damage;
        this.explosionRadius = 5;
        this.speed = (float) speed.m_82553_();
        shoot(speed);
    }

    /**
     * Entity hits get no separate damage here; every hit goes through the area handler below
     * instead.
     */
    @Override
    protected void m_5790_(EntityHitResult pResult) {
    }

    @Override
    public void m_8119_() {
        // Hit detection runs only on the server, along the current motion, and a miss leaves the
        // projectile flying.
        if (!m_9236_().f_46443_) {
            HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);
                if (hitresult.m_6662_() != HitResult.Type.MISS) {
                    this.m_6532_(hitresult);
                }
        }
        ProjectileUtil.m_37284_(this, 1.0f);
        // The projectile moves by its full velocity after being turned to face it. Gravity then
        // lowers the vertical speed by 0.05 for the next tick, unless gravity is off.
        this.m_146884_(this.m_20182_().m_82549_(this.m_20184_()));

        if (!this.m_20068_()) {
            Vec3 motion = this.m_20184_();
            this.m_20334_(motion.f_82479_, motion.f_82480_ - 0.05F, motion.f_82481_);
        }
        this.m_6075_();
    }

    /**
     * 为两端设置不同的处理方法
     */
    @Override
    protected void m_6532_(HitResult hitResult) {
        if (this.m_9236_().f_46443_) {
        } else {
            float explosionRadius = 3.5f; // 爆炸半径

            // 获取所有在爆炸半径内的实体
            List<Entity> entities = this.m_9236_().m_45933_(this, this.m_20191_().m_82400_(explosionRadius));
            for (Entity entity : entities) {
                // Distance is measured from the hit location, but the search box is the
                // projectile's own box grown by 3.5. An entity inside the box can therefore still
                // be out of range.
                double distance = entity.m_20182_().m_82554_(hitResult.m_82450_());
                if (distance < explosionRadius) {
                    // 跳过死亡实体
                    if (entity instanceof LivingEntity livingEntity && livingEntity.m_21224_() && !m_5603_(entity)) {
                        continue;
                    }
                    // With damage 10 at 1.75 blocks, the ratio is 0.5 and its square is 0.25,
                    // giving 7.5 damage; near the 3.5 edge the damage tends to 0.
                    float damage = (float) (this.damage * (1.0 - Math.pow(distance / explosionRadius, 2))); // 二次衰减
                    DamageSources.applyDamage(entity, damage, SpellRegistry.LOB_CREEPER_SPELL.get().getDamageSource(this, this.m_19749_()));
                    // Clearing the invulnerability ticks lets a following hit inside the same
                    // window still land.
                    entity.f_19802_ = 0;

                    if (this.m_19749_() instanceof NamelessWizardsEntity wizard && entity instanceof LivingEntity victim) {
                        wizard.setHealthAttack(3, victim);
                    }
                }
            }
            // 触发爆炸效果
            this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, false, Level.ExplosionInteraction.NONE);
            // 计算新实体的生成位置（在实体的位置上方0.5格生成新实体）
            Vec3 spawn = this.m_20182_();
            // The ring spawns 0.5 above the projectile, with its damage and 8. The cast means a
            // non-living owner would throw here.
            ChainCreeperSpell.summonCreeperRing(this.m_9236_(), (LivingEntity) this.m_19749_(), spawn.m_82520_(0, 0.5, 0), this.damage, 8);
            this.m_146870_();
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // The Forge spawn packet makes the client create a matching entity.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void trailParticles() {
        Vec3 center = this.m_20191_().m_82399_();
        // One particle per call, at the bounding box centre with zero spread.
        m_9236_().m_7106_(ParticleTypes.f_123762_, center.f_82479_, center.f_82480_, center.f_82481_, 0.0, 0.0, 0.0);
    }

    @Override
    public void impactParticles(double x, double y, double z) {
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public Optional<Supplier<SoundEvent>> getImpactSound() {
        return Optional.empty();
    }

    /**
     * Anti-magic simply removes the projectile with no blast or ring.
     */
    public void onAntiMagic(MagicData playerMagicData) {
        this.m_146870_();
    }
}
