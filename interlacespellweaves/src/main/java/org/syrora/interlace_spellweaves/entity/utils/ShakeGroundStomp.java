/*
 * Travelling ground stomp that, on each call while f_19853_.f_46443_ is false, advances one step
 * along its yaw and sweeps a line across its path. At each step the line widens, and entities
 * crossing it are damaged, pushed and optionally set alight, while the ground is marked with
 * tremor blocks, fire particles and sound. step is shared state: checkHits raises it, and m_8119_
 * removes the entity once it passes maxSteps, so checkHits runs maxSteps + 1 times.
 */
package org.syrora.interlace_spellweaves.entity.utils;

import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;
import io.redspace.ironsspellbooks.entity.spells.StompAoe;
import io.redspace.ironsspellbooks.registries.SoundRegistry;
import io.redspace.ironsspellbooks.util.ParticleHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.syrora.interlace_spellweaves.damage.IDamageSource;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.SummonedSentryEntiy;

public class ShakeGroundStomp extends StompAoe {

    int step;
    int maxSteps;
    /**
     * -1 means no cap; any other value limits the half-width computed in checkHits.
     */
    int maxWidth = -1;
    boolean willHitSky = false;
    /**
     * When set, damaged living targets get m_20254_(6) and each tremor point gets fire particles.
     */
    boolean onBurn = false;

    public ShakeGroundStomp(Level pLevel, int steps, float yRot) {
        super(pLevel, steps, yRot);
        this.maxSteps = steps;
        this.m_146922_(yRot);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setWillHitSky(boolean bool){
        willHitSky = bool;
    }

    public void setOnBurn(boolean bool){
        onBurn = bool;
    }

    /**
     * Replaces the parent's per-call logic without calling super; with maxSteps 5, checkHits runs
     * for steps 1 to 6 and removal follows the sixth.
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
            ++this.step;
            if (this.m_19749_() instanceof LivingEntity) {
                LivingEntity owner = (LivingEntity)this.m_19749_();
                // Half-width grows with distance but never drops below 2: step 3 gives max(1, 2) =
                // 2, step 9 gives 4, and a maxWidth of 3 would cut that 4 to 3.
                int width = Math.max(this.step / 2, 2);
                if (this.maxWidth != -1) {
                    width = Math.min(width, this.maxWidth);
                }

                // Converts degrees to radians; orth is forward turned a quarter turn in the
                // horizontal plane, so the two bounds lie across the path.
                float angle = this.m_146908_() * 0.017453292F;
                Vec3 forward = new Vec3(Mth.m_14031_(-angle), 0.0, Mth.m_14089_(-angle));
                Vec3 orth = new Vec3(-forward.f_82481_, 0.0, forward.f_82479_);
                Vec3 center = this.m_20182_().m_82549_(forward.m_82490_((double)this.step));
                Vec3 leftBound = Utils.moveToRelativeGroundLevel(this.f_19853_, center.m_82546_(orth.m_82490_((double)width)), 2).m_82520_(0.0, 0.75, 0.0);
                Vec3 rightBound = Utils.moveToRelativeGroundLevel(this.f_19853_, center.m_82549_(orth.m_82490_((double)width)), 2).m_82520_(0.0, 0.75, 0.0);
                this.f_19853_.m_45933_(this, new AABB(leftBound.m_82520_(0.0, -1.0, 0.0), rightBound.m_82520_(0.0, 1.0, 0.0))).forEach((entity) -> {
                    if (this.m_5603_(entity) && Utils.checkEntityIntersecting(entity, leftBound, rightBound, 1.0F).m_6662_() != HitResult.Type.MISS) {
                        DamageSource damageSource = entity.m_269291_().m_268998_(DamageTypes.f_268566_, this, owner);
                        if(damageSource instanceof IDamageSource ds){
                            // The message carries 60% of the damage actually dealt: a getDamage()
                            // of 10 stamps 6, while m_6469_ still receives 10.
                            ds.isscsw$setDamageMessage(getDamage() * 0.6f);
                        }
                        // Here the m_20096_ check is on the hit entity: a Player target is skipped
                        // while that check fails, unless willHitSky is set.
                        if(this.willHitSky || entity.m_20096_() || !(entity instanceof Player)) {
                            if (entity.m_6469_(damageSource, this.getDamage())) {
                                if (entity instanceof LivingEntity) {
                                    LivingEntity livingEntity = (LivingEntity) entity;
                                    // Strength scales with explosionRadius, and the direction
                                    // passed is the negated forward x and z.
                                    livingEntity.m_147240_(this.explosionRadius * 0.35F, -forward.f_82479_, -forward.f_82481_);

                                    if(onBurn){
                                        livingEntity.m_20254_(6);
                                    }
                                }
                            }
                        }
                    }

                });

                // Places one tremor point per step, spaced evenly between the bounds at fractions
                // (i + 0.5) / step; step 4 gives 0.125, 0.375, 0.625 and 0.875.
                for (int i = 0; i < this.step; ++i) {
                    Vec3 pos = leftBound.m_82549_(rightBound.m_82546_(leftBound).m_82490_(((double) i + 0.5) / (double) this.step));
                    BlockPos blockPos = BlockPos.m_274446_(Utils.moveToRelativeGroundLevel(this.f_19853_, pos, 2)).m_7495_();
                    // 0.3 plus up to 0.15, which also lifts the fire particles above the block.
                    float impulseStrength = Utils.random.m_188501_() * 0.15F + 0.3F;
                    Utils.createTremorBlock(this.f_19853_, blockPos, impulseStrength);
                    if(onBurn){
                        Vec3 p = blockPos.m_252807_();
                        MagicManager.spawnParticles(this.f_19853_, ParticleHelper.FIRE , p.f_82479_, p.f_82480_ + impulseStrength, p.f_82481_, 3, 1.0, 1.0, 1.0, 0.2, true);
                    }


                    // Plays only on ticks where f_19797_ is a multiple of 20, and then once per
                    // tremor point.
                    if (this.f_19797_ % 20 == 0) {
                        this.f_19853_.m_245803_(this, blockPos, SoundRegistry.EARTHQUAKE_LOOP.get(), SoundSource.HOSTILE, 2.0F, 0.9F + this.f_19796_.m_188501_() * 0.15F);
                    }
                }

            }
        }
    }

    protected boolean m_5603_(Entity entity) {
        // Widens the parent's filter so SummonedSentryEntiy can be hit by the sweep.
        return super.m_5603_(entity) || entity instanceof SummonedSentryEntiy;
    }
}
