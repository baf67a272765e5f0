/*
 * After ThrowSpell finishes a cast, takes one item off the casting stack if that stack is a
 * mithril nugget. The hand is chosen from MagicData's casting equipment slot, so the stack checked
 * belongs to the hand the spell was cast from.
 */
package org.syrora.interlace_spellweaves.mixin.ironspell;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.magic.SpellSelectionManager;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.spells.evocation.ThrowSpell;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.syrora.interlace_spellweaves.registries.RegistryItem;

@Mixin(ThrowSpell.class)
public abstract class ThrowSpellMixin {
    /**
     * TAIL places this after the rest of onCast, so the nugget check sees the stack as the spell
     * left it.
     */
    @Inject(method = "onCast", at = @At("TAIL"), remap = false)
    private void nameless(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData, CallbackInfo ci) {
        // Only a slot equal to OFFHAND selects m_21206_(); any other slot value falls through to
        // m_21205_().
        ItemStack stack = playerMagicData.getCastingEquipmentSlot().equals(SpellSelectionManager.OFFHAND) ? entity.m_21206_() : entity.m_21205_();
        if (stack.m_150930_(RegistryItem.MITHRIL_NUGGET.get())) {
            // Other items in that hand are left untouched; only a matching nugget has m_41774_(1)
            // applied.
            stack.m_41774_(1);
        }
    }
}
