/*
 * Adds a check in front of PortalManager's canUsePortal lookup that can only deny portal use,
 * never grant it.
 */
package org.syrora.interlace_spellweaves.mixin.ironspell;

import io.redspace.ironsspellbooks.capabilities.magic.PortalManager;
import io.redspace.ironsspellbooks.entity.spells.portal.PortalEntity;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = PortalManager.class, remap = false)
public class PortalManagerMixin {
    /**
     * When entity.m_6072_() is false, the result is forced to false and the original body is
     * skipped; otherwise the original method decides as usual.
     */
    @Inject(method = "canUsePortal*",at = @At("HEAD"), cancellable = true)
    private void blockCloneCanUsePortal(PortalEntity portal, Entity entity, CallbackInfoReturnable<Boolean> cir) {
        if (!entity.m_6072_()){
            cir.setReturnValue(false);
        }
    }
}
