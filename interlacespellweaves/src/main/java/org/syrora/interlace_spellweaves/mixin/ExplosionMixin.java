/*
 * Runs at the end of explode and, only in the level matched by PocketDimGenerator.POCKET_DIM,
 * clears the collected block-position list, leaving it intact in every other level.
 */
package org.syrora.interlace_spellweaves.mixin;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.syrora.interlace_spellweaves.dimension.PocketDimGenerator;

/**
 * 用于在幻境中清空爆炸影响的方块列表
 */
@Mixin(Explosion.class)
public abstract class ExplosionMixin {

    @Shadow @Final private ObjectArrayList<BlockPos> f_46020_;

    @Shadow @Final private Level f_46012_;

    @Inject(method = "explode", at = @At("TAIL"))
    private void noBlockAdd(CallbackInfo ci) {
        // The check compares the string form of the m_46472_().m_135782_() value, so POCKET_DIM
        // must use that same text.
        if (this.f_46012_.m_46472_().m_135782_().toString().equals(PocketDimGenerator.POCKET_DIM)) {
            this.f_46020_.clear();
        }
    }
}
