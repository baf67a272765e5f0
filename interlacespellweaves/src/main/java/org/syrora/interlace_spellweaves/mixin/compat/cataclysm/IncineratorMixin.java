/*
 * Replaces both the right-click behaviour and the hover text of Cataclysm's The_Incinerator. Both
 * injections sit at HEAD and end the original method, so the item's own use logic and tooltip
 * never run. On use, when pLevel.f_46443_ is false and the stack in InteractionHand.MAIN_HAND is
 * THE_INCINERATOR, the CataReg SOUL_STRIKE spell is started as a level-1 sword cast, and a
 * cooldown from CompatConfig is then put on the item.
 */
package org.syrora.interlace_spellweaves.mixin.compat.cataclysm;

import com.github.L_Ender.cataclysm.init.ModItems;
import com.github.L_Ender.cataclysm.items.The_Incinerator;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.syrora.interlace_spellweaves.compat.cataclysm.CataReg;
import org.syrora.interlace_spellweaves.config.CompatConfig;

@Mixin(value = The_Incinerator.class)
public abstract class IncineratorMixin extends Item {


    public IncineratorMixin(Properties pProperties) {
        super(pProperties);
    }

    @Inject(method = "use", at = @At(value = "HEAD"), cancellable = true )
    private void onUse(Level pLevel, Player pPlayer, InteractionHand pUsedHand, CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir){
        ItemStack itemstack = pPlayer.m_21120_(pUsedHand);
        if (!pLevel.f_46443_ && pPlayer.m_21120_(InteractionHand.MAIN_HAND).m_150930_(ModItems.THE_INCINERATOR.get())) {
            // The spell level is fixed at 1, and the stack passed is pPlayer.m_21205_() rather
            // than itemstack.
            CataReg.SOUL_STRIKE.get().attemptInitiateCast(pPlayer.m_21205_(), 1, pLevel,pPlayer , CastSource.SWORD, false, "skill");
            // The cooldown is set on the Incinerator item after the cast attempt, with no check of
            // whether that attempt went ahead.
            pPlayer.m_36335_().m_41524_(ModItems.THE_INCINERATOR.get(), CompatConfig.flameStrikeCooldow);
        }
        // Setting a return value on this cancellable HEAD injection skips the original use body on
        // every call, including when the main-hand check above fails, and itemstack is handed back
        // unchanged.
        cir.setReturnValue(InteractionResultHolder.m_19092_(itemstack, pLevel.m_5776_()));
    }

    @Inject(method = "appendHoverText", at = @At(value = "HEAD"), cancellable = true)
    private void iss_csw$modifyIncineratorTooltip(ItemStack stack, Level worldIn, List<Component> tooltip, TooltipFlag flagIn, CallbackInfo ci) {

        // Both lines are translation keys, so the text comes from language files; the second key
        // belongs to Cataclysm's namespace.
        tooltip.add(Component.m_237115_("tooltip.iss_csw.incinerator").m_130940_(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.m_237115_("item.cataclysm.incinerator3.desc").m_130940_(ChatFormatting.DARK_GREEN));
        ci.cancel(); //取消原有提示
    }
}
