/*
 * After EntityActuallyHurt.catchSetTrueHealth runs, the same health value is written again through
 * EntityUtil.setHealth with the argument 4. Every living entity except Goety's Apostle boss gets
 * this second write.
 */
package org.syrora.interlace_spellweaves.mixin.compat.goety_revelation;

import com.Polarice3.Goety.common.entities.boss.Apostle;
import com.mega.revelationfix.util.entity.EntityActuallyHurt;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.syrora.interlace_spellweaves.util.EntityUtil;

@Mixin(value = EntityActuallyHurt.class, remap = false)
public class EntityActuallyHurtMixin {

    /**
     * At TAIL, this write comes after the original method's own handling.
     */
    @Inject(method = "catchSetTrueHealth", at = @At(value = "TAIL"))
    private static void upgradeSetHealthLevel(LivingEntity livingEntity, float health, CallbackInfo ci){
        if(!(livingEntity instanceof Apostle))
            EntityUtil.setHealth(livingEntity, health, 4);
    }
}
