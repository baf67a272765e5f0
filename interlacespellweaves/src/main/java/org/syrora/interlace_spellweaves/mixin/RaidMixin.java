/*
 * After every raid tick, it checks m_37767_ and the shadowed counter f_37688_. When m_37767_ is
 * true and the counter is zero, every UUID in f_37672_ that resolves in f_37675_ to a ServerPlayer
 * gets the WANTED effect. UUIDs that do not resolve, or that resolve to non-players, are skipped.
 */
package org.syrora.interlace_spellweaves.mixin;

import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.raid.Raid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.syrora.interlace_spellweaves.registries.RegistryEffect;

@Mixin(Raid.class)
public abstract class RaidMixin {
    @Shadow private Set<UUID> f_37672_;
    @Shadow private ServerLevel f_37675_;
    @Shadow private int f_37679_;
    @Shadow private int f_37688_;

    @Shadow public abstract boolean m_37767_();

        @Inject(method = "tick", at = @At("TAIL"))
        private void onTickTail(CallbackInfo ci) {
            // This runs at the tail of each tick, so the effect is added again on every tick the
            // condition holds.
            if (!this.m_37767_() || this.f_37688_ != 0) return;
            for (UUID uuid : this.f_37672_) {
                Entity entity = this.f_37675_.m_8791_(uuid);
                if (entity instanceof ServerPlayer player) {
                    // 48000 ticks is 40 minutes at 20 ticks per second. The amplifier is 0, the
                    // effect is not ambient, no particles are shown, and the icon is shown.
                    player.m_7292_(new MobEffectInstance(RegistryEffect.WANTED.get(), 48000, 0, false, false, true));
                }
            }
        }

}
