// Stand-in for Iron's MagicArrowProjectile: a magic arrow without gravity; what it meets takes its damage as the
// Magic Arrow spell's.
package io.redspace.ironsspellbooks.entity.spells.magic_arrow;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;
import io.redspace.ironsspellbooks.registries.EntityRegistry;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class MagicArrowProjectile extends AbstractMagicProjectile {
    public MagicArrowProjectile(Level level, LivingEntity shooter) {
        super(EntityRegistry.MAGIC_ARROW_PROJECTILE.get(), level);
        m_5602_(shooter);
        m_20242_(true);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        DamageSources.applyDamage(result.m_82443_(), damage, SpellRegistry.MAGIC_ARROW_SPELL.get().getDamageSource(this, m_19749_()));
        pierceOrDiscard();
    }

    /**
     * Spawns nothing in this stub, unlike Iron's, where the arrow leaves particles behind it in
     * flight.
     */
    @Override
    public void trailParticles() {
    }

    @Override
    public void impactParticles(double x, double y, double z) {
    }

    @Override
    public float getSpeed() {
        return 3.15F;
    }

    @Override
    public Optional<Supplier<SoundEvent>> getImpactSound() {
        return Optional.empty();
    }
}
