/*
 * Makes block destruction and removal in the level matched by PocketDimGenerator.POCKET_DIM return
 * false without running, except for blocks whose m_155943_ value is 0. Both injections run at the
 * head and cancel by setting a return value, and other levels are untouched.
 */
package org.syrora.interlace_spellweaves.mixin;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.syrora.interlace_spellweaves.dimension.PocketDimGenerator;

/**
 * 用于阻止幻境中破坏方块等操作
 */
@Mixin(Level.class)
public class LevelMixin {

    @Inject(method = "destroyBlock", at=@At("HEAD"), cancellable = true)
    private void noDestroyBlock(BlockPos blockPos, boolean dropBlock, Entity entity, int recursionLeft, CallbackInfoReturnable<Boolean> cir) {
        Level level = (Level)(Object) this;
        if (level.m_46472_().m_135782_().toString().equals(PocketDimGenerator.POCKET_DIM)) {
            // A value of 0 returns early so the normal destroyBlock runs, while a value such as
            // 0.5 falls through to the checks below.
            if (level.m_8055_(blockPos).m_60734_().m_155943_() == 0)
                return;
            // A null entity also fails the instanceof test below and reaches the else branch, so
            // the result is false either way.
            if (entity == null)
                cir.setReturnValue(false);
            if (entity instanceof Player player) {
                // When m_7500_ is true, no return value is set and the block is destroyed
                // normally; any other player gets the nameless message and false.
                if (player != null && !player.m_7500_()) {
                    player.m_5661_(Component.m_237115_("msg.iss_csw.nameless").m_130940_(ChatFormatting.WHITE), true);
                    cir.setReturnValue(false);
                }
            } else {
                cir.setReturnValue(false);
            }
        }
    }

    @Inject(method = "removeBlock", at=@At("HEAD"), cancellable = true)
    private void noRemoveBlock(BlockPos pPos, boolean isMoving, CallbackInfoReturnable<Boolean> cir) {
        Level level = (Level)(Object) this;
        if (level.m_46472_().m_135782_().toString().equals(PocketDimGenerator.POCKET_DIM)) {
            if (level.m_8055_(pPos).m_60734_().m_155943_() == 0)
                return;
            cir.setReturnValue(false);
        }
    }
}
