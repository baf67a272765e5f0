package org.syrora.interlace_spellweaves.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.syrora.interlace_spellweaves.InterlaceSpellWeaves;

/**
 * One layer of a storm: a trail circling its entity at the layer's width (radius) and height, in the layer's colour.
 * It goes when its time is up or its entity is gone.
 */
@OnlyIn(Dist.CLIENT)
public class StormParticle extends AbstractTrailParticle {
    private static final ResourceLocation TRAIL = InterlaceSpellWeaves.id("textures/particle/storm_trail.png");
    private final StormParticleOptions options;
    private float angle;

    StormParticle(ClientLevel level, double x, double y, double z, StormParticleOptions options) {
        super(level, x, y, z, 0, 0, 0, options.r(), options.g(), options.b());
        this.options = options;
        this.f_107225_ = 20;
        this.angle = this.f_107223_.m_188501_() * (float) Math.PI * 2.0F;
    }

    @Override
    public void m_5989_() {
        tickTrail();
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        Entity entity = this.f_107208_.m_6815_(options.entityId());
        if (entity == null || this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }
        // A wider layer turns slower, so every layer keeps about the same speed along its ring.
        angle += 0.6F / Math.max(options.width(), 0.5F);
        this.f_107212_ = entity.m_20185_() + Mth.m_14089_(angle) * options.width();
        this.f_107213_ = entity.m_20186_() + options.height();
        this.f_107214_ = entity.m_20189_() + Mth.m_14031_(angle) * options.width();
    }

    @Override
    public float getTrailHeight() {
        return 0.4F;
    }

    @Override
    public ResourceLocation getTrailTexture() {
        return TRAIL;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<StormParticleOptions> {
        public Provider(SpriteSet sprites) {
        }

        @Override
        public Particle m_6966_(StormParticleOptions options, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
            return new StormParticle(level, x, y, z, options);
        }
    }
}
