/*
 * Stops players from destroying blocks in the pocket dimension. Before destroyBlock runs, the
 * player's level key location is compared as a string with PocketDimGenerator.POCKET_DIM, and
 * outside that dimension nothing changes. Inside it, a player for whom m_7500_ is false gets the
 * msg.iss_csw.nameless message in white, and destroyBlock returns false without running.
 */
package org.syrora.interlace_spellweaves.mixin;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.syrora.interlace_spellweaves.dimension.PocketDimGenerator;

@Mixin(value = ServerPlayerGameMode.class)
public class ServerPlayerGameModeMixin {
    @Shadow @Final protected ServerPlayer f_9245_;
    @Inject(at = @At("HEAD"), method = "destroyBlock", cancellable = true)
    private  void nameless$preventBreaking(BlockPos pPos, CallbackInfoReturnable<Boolean> cir) {
        if (this.f_9245_.m_9236_().m_46472_().m_135782_().toString().equals(PocketDimGenerator.POCKET_DIM)) {
            // Blocks with zero destroy time may still be broken
            if(this.f_9245_.f_19853_.m_8055_(pPos).m_60734_().m_155943_() == 0F) return;
            // When m_7500_ is true, the injection sets no return value, so the original
            // destroyBlock runs and the block can break.
            if (!this.f_9245_.m_7500_()) {
                this.f_9245_.m_5661_(Component.m_237115_("msg.iss_csw.nameless").m_130940_(ChatFormatting.WHITE), true);
                cir.setReturnValue(false);
            }
        }
    }
}
