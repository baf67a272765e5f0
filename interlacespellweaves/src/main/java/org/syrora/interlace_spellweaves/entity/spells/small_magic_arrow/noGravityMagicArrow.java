/*
 * Sets up a magic projectile that flies straight at a fixed speed of 2.0 with gravity off. It has
 * no trail particles, no impact particles and no impact sound of its own.
 */
package org.syrora.interlace_spellweaves.entity.spells.small_magic_arrow;

import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

/**
 * A small magic arrow that flies straight, with no gravity, carrying its damage.
 */
public class noGravityMagicArrow extends AbstractMagicProjectile {
    public noGravityMagicArrow(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
        // Gravity is turned off in the constructor, so the arrow never drops, even on its first
        // tick.
        m_20242_(true);
    }

    @Override
    public void trailParticles() {
    }

    @Override
    public void impactParticles(double x, double y, double z) {
    }

    @Override
    public float getSpeed() {
        return 2.0f;
    }

    @Override
    public Optional<Supplier<SoundEvent>> getImpactSound() {
        return Optional.empty();
    }
}
