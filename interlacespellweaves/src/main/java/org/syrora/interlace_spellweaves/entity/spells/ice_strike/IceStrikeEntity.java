/*
 * A short-lived ice slash entity that applies no effect, emits no particles and removes itself
 * after deathTime ticks. A synced mirrored flag defaults to false and is set only by the level
 * constructor, so clients can read it through isMirrored.
 */
package org.syrora.interlace_spellweaves.entity.spells.ice_strike;

import io.redspace.ironsspellbooks.entity.spells.AoeEntity;

import java.util.Optional;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import org.syrora.interlace_spellweaves.registries.RegistryEntity;

public class IceStrikeEntity extends AoeEntity {
    private static final EntityDataAccessor<Boolean> DATA_MIRRORED = SynchedEntityData.m_135353_(IceStrikeEntity.class, EntityDataSerializers.f_135035_);

    public IceStrikeEntity(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);

    }

    public IceStrikeEntity(Level level, boolean mirrored) {
        // The flag can only be set after this call, because the data entry is registered during
        // construction.
        this(RegistryEntity.ICE_SLASH.get(), level);
        if (mirrored) this.m_20088_().m_135381_(DATA_MIRRORED, true);
    }

    @Override
    public void applyEffect(LivingEntity target) {}

    public final int ticksPerFrame = 2;
    /**
     * Two ticks per frame times four frames gives an 8-tick lifetime.
     */
    public final int deathTime = ticksPerFrame * 4;

    @Override
    public void m_8119_() {
        if (!f_19803_) {
           f_19803_ = true;
        }
        // There is no super call, so the parent tick logic never runs; only this age check does.
        if (this.f_19797_ >= deathTime) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the mirrored entry with false so the constructor and isMirrored can use it.
        this.m_20088_().m_135372_(DATA_MIRRORED, false);
    }

    public boolean isMirrored() {
        return this.m_20088_().m_135370_(DATA_MIRRORED);    }


    public boolean m_142391_() {
        return false;
    }

    public void m_6210_() {
        // Dimensions stay fixed.
    }
    @Override
    public void ambientParticles() {
    }

    @Override
    public float getParticleCount() {
        return 0.0f;
    }

    @Override
    public Optional<ParticleOptions> getParticle() {
        return Optional.empty();
    }
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses Forge's spawning packet so clients create this modded entity.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
