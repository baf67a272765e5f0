/*
 * Client-only hooks into the cape queries of client players. When SchoolCloakItem reports an
 * equipped school cloak, isCapeLoaded answers true, and getCloakTextureLocation answers the
 * location SchoolCloakItem supplies. Both inject at the head and set a return value only when
 * their check succeeds; otherwise the original method runs unchanged.
 */
package org.syrora.interlace_spellweaves.mixin;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.syrora.interlace_spellweaves.item.curios.SchoolCloakItem;

@OnlyIn(Dist.CLIENT)
@Mixin(AbstractClientPlayer.class)
public abstract class PlayerCapeMixin {

    @Inject(method = "isCapeLoaded", at = @At("HEAD"), cancellable = true)
    private void isSchoolCapeLoaded(CallbackInfoReturnable<Boolean> cir) {
        // The double cast is needed because the mixin class is not a Player at compile time; at
        // runtime this is the AbstractClientPlayer.
        Player player = (Player) (Object) this;
        if (SchoolCloakItem.hasEquippedSchoolCloak(player)) {
            cir.setReturnValue(true);
        }
    }
    @Inject(method = "getCloakTextureLocation", at = @At("HEAD"), cancellable = true)
    private void getSchoolCapeTexture(CallbackInfoReturnable<ResourceLocation> cir) {
        Player player = (Player) (Object) this;
        ResourceLocation capeLocation = SchoolCloakItem.getEquippedCapeLocation(player);
        // When the location is null, no return value is set and the original texture lookup runs.
        if (capeLocation != null) {
            cir.setReturnValue(capeLocation);
        }
    }
}
