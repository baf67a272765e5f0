package org.syrora.interlace_spellweaves.entity.utils;

import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;
import io.redspace.ironsspellbooks.entity.spells.StompAoe;
import io.redspace.ironsspellbooks.registries.SoundRegistry;
import io.redspace.ironsspellbooks.util.ParticleHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.syrora.interlace_spellweaves.damage.IDamageSource;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.SummonedSentryEntiy;

/**
 * Stomp wave that moves one block forward per server tick along its yaw and hits a line that
 * widens with distance.
 */
public class ShakeGroundStomp extends StompAoe {
    int step;
    int maxSteps;
    /**
     * -1 means no width cap.
     */
    int maxWidth = -1;
    boolean willHitSky = false;
    boolean onBurn = false;

    public ShakeGroundStomp(Level level, int maxSteps, float rotation) {
        super(level, maxSteps, rotation);
        this.maxSteps = maxSteps;
        this.m_146922_(rotation);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setWillHitSky(boolean willHitSky) {
        this.willHitSky = willHitSky;
    }

    public void setOnBurn(boolean flag) {
        this.onBurn = flag;
    }


    /**
     * Server only; the parent tick is not called. Removal happens once step exceeds maxSteps, so
     * checkHits runs maxSteps+1 times.
     */
    public void m_8119_() {
        if (!this.f_19853_.f_46443_) {
            this.checkHits();
            if (this.step > this.maxSteps) {
                this.m_146870_();
            }

        }
    }

    protected void checkHits() {
        if (!this.f_19853_.f_46443_) {
            // Step advances before the owner check, so a wave without a living owner still expires
            // on time, with no hits or tremors.
            ++this.step;
            if (!(this.m_19749_() instanceof LivingEntity)) {
                return;
            }

            LivingEntity owner = (LivingEntity)this.m_19749_();
            // Half-width is step/2 but at least 2, then capped by maxWidth. Step 3 gives 2 and
            // step 10 gives 5, or 3 with maxWidth 3.
            int width = Math.max(this.step / 2, 2);
            if (this.maxWidth != -1) {
                width = Math.min(width, this.maxWidth);
            }

            // Degrees to radians. orth is forward turned 90 degrees in the horizontal plane.
            float angle = this.m_146908_() * 0.017453292F;
            Vec3 forward = new Vec3((double)(Mth.m_14031_(-angle)), (double)0.0F, (double)Mth.m_14089_(-angle));
            Vec3 orth = new Vec3(-forward.f_82481_, (double)0.0F, forward.f_82479_);
            Vec3 center = this.m_20182_().m_82549_(forward.m_82490_((double)this.step));
            // Both ends snap to ground within 2 blocks and are raised 0.75.
            Vec3 leftBound = Utils.moveToRelativeGroundLevel(this.f_19853_, center.m_82546_(orth.m_82490_((double)width)), 2).m_82520_((double)0.0F, (double)0.75F, (double)0.0F);
            Vec3 rightBound = Utils.moveToRelativeGroundLevel(this.f_19853_, center.m_82549_(orth.m_82490_((double)width)), 2).m_82520_((double)0.0F, (double)0.75F, (double)0.0F);
            // The broad box runs from 1 below the left end to 1 above the right end. The exact
            // intersection test then filters it.
            this.f_19853_.m_45933_(this, new AABB(leftBound.m_82520_((double)0.0F, (double)-1.0F, (double)0.0F), rightBound.m_82520_((double)0.0F, (double)1.0F, (double)0.0F))).forEach((entity) -> {
                if (this.m_5603_(entity) && Utils.checkEntityIntersecting(entity, leftBound, rightBound, 1.0F).m_6662_() != HitResult.Type.MISS) {
                    DamageSource damageSource = entity.m_269291_().m_268998_(DamageTypes.f_268566_, this, owner);
                    if(damageSource instanceof IDamageSource ds) {
                        // The message value is 60% of the damage actually dealt below.
                        ds.isscsw$setDamageMessage(this.getDamage() * 0.6F);
                    }

                    // Unlike ShakeGround, the ground check is on the hit entity. Knockback and
                    // burning follow only accepted damage.
                    if((this.willHitSky || entity.m_20096_()) &&  entity.m_6469_(damageSource, this.getDamage()) ) {
                        if (entity instanceof LivingEntity livingEntity) {
                            livingEntity.m_147240_(-0.35F * this.explosionRadius, forward.f_82479_, forward.f_82481_);
                            if(onBurn) {
                                livingEntity.m_20254_(6);
                            }
                        }
                    }
                }

            });

            // Tremor blocks sit at fractions (i+0.5)/step along the line, one block below the
            // ground point. Step 4 gives 0.125, 0.375, 0.625 and 0.875.
            for(int i = 0; i < this.step; ++i) {
                Vec3 pos = leftBound.m_82549_(rightBound.m_82546_(leftBound).m_82490_(((double)i + (double)0.5F) / (double)this.step));
                BlockPos blockPos = BlockPos.m_274446_(Utils.moveToRelativeGroundLevel(this.f_19853_, pos, 2)).m_7495_();
                // The impulse is random in [0.3, 0.45).
                float impulseStrength = Utils.random.m_188501_() * 0.15F + 0.3F;
                Utils.createTremorBlock(this.f_19853_, blockPos, impulseStrength);
                if(onBurn) {
                    Vec3 p = blockPos.m_252807_();
                    MagicManager.spawnParticles(this.f_19853_, ParticleHelper.FIRE, p.f_82479_, p.f_82480_ + impulseStrength, p.f_82481_, 3, 1.0, 1.0, 1.0, 0.2, true);
                }
                // The sound plays once per tremor block whenever f_19797_ is a multiple of 20.
                if (this.f_19797_ % 20 == 0) {
                    this.f_19853_.m_245803_(this, blockPos, (SoundEvent)SoundRegistry.EARTHQUAKE_LOOP.get(), SoundSource.HOSTILE, 2.0F, 0.9F + this.f_19796_.m_188501_() * 0.15F);
                }
            }

        }
    }


    /**
     * This only widens the parent's filter and never rejects an entity the parent accepts.
     */
    protected boolean m_5603_(Entity entity) {
        boolean flag =false;
        if(super.m_5603_(entity)) {
            flag = true;
        }
        // summoned sentries can be hit as well
        if (entity instanceof SummonedSentryEntiy) {
            flag = true;
        }
        return flag;
    }
}
