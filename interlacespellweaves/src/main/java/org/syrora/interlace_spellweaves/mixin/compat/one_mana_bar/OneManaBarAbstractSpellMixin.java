/*
 * Lets a player who has the T_SHIRT item equipped cast Iron's Spellbooks spells without enough
 * mana. At each return of AbstractSpell.canBeCastedBy, a FAILURE result is replaced by a plain
 * SUCCESS, but only when its message is a translatable component carrying the mana-error key.
 * Every other failure, every success, and every result for players without the T-shirt is returned
 * as it was computed.
 */
package org.syrora.interlace_spellweaves.mixin.compat.one_mana_bar;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastResult;
import io.redspace.ironsspellbooks.api.spells.CastSource;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.syrora.interlace_spellweaves.registries.RegistryItem;

@Mixin(AbstractSpell.class)
public class OneManaBarAbstractSpellMixin {
    // 使用 RETURN 注入点，在方法返回时修改施法结果。
    // cancellable = true 是必须的。
    @Inject(
            method = "canBeCastedBy",
            at = @At(
                    value = "RETURN"
            ),
            cancellable = true,
            remap = false
    )
    private void iss_csw$tshirtBypassManaGate(int spellLevel, CastSource castSource, MagicData playerMagicData, Player player, CallbackInfoReturnable<CastResult> cir) {

        // 步骤 1: 检查 T-Shirt 饰品是否已装备
        // 如果此条件不满足，方法会直接返回，不对原始返回值做任何修改，保持原有行为。
        boolean isTshirtEquipped = RegistryItem.T_SHIRT.get().isEquippedBy(player);
        // The equipment lookup runs on every call before the result is read, so it is paid even
        // for casts that already succeed.
        if (!isTshirtEquipped) {
            return;
        }

        // 步骤 2: 获取原始的施法结果
        // 此时的 originalResult 是方法将要返回的真实结果。
        CastResult originalResult = cir.getReturnValue();

        // 步骤 3: 检查原始结果是否为因法力不足而导致的失败
        // 其他原因导致的失败保持不变。
        if (originalResult.type == CastResult.Type.FAILURE) {
            // The check uses the translation key rather than the displayed text, so it does not
            // depend on the player's language.
            Component message = originalResult.message;
            boolean isManaFailure = false;

            // 稳健地检查翻译键
            if (message instanceof MutableComponent) {
                // A message built any other way, such as a literal component, fails these
                // instanceof checks, so isManaFailure stays false and the original failure is
                // returned.
                ComponentContents contents = ((MutableComponent) message).m_214077_();
                if (contents instanceof TranslatableContents) {
                    String translationKey = ((TranslatableContents) contents).m_237508_();
                    // 精确比对法力不足的翻译键
                    if ("ui.irons_spellbooks.cast_error_mana".equals(translationKey)) {
                        // A failure with any other key, such as one for cooldown or level, keeps
                        // isManaFailure false and is returned unchanged.
                        isManaFailure = true;
                    }
                }
            }

            // 步骤 4: 如果所有条件都满足，则修改返回值
            if (isManaFailure) {
                // 创建一个新的成功结果来替换当前的返回值。
                cir.setReturnValue(new CastResult(CastResult.Type.SUCCESS));
            }
        }
    }
}
