/*
 * Rewrites the first boolean local stored inside AbstractSpell.canBeCastedBy, ORing it with
 * whether the player has the T_SHIRT item equipped, so the rest of that method sees true whenever
 * the item is worn.
 */
package org.syrora.interlace_spellweaves.mixin.compat.mana;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.syrora.interlace_spellweaves.registries.RegistryItem;

@Mixin(AbstractSpell.class)
public class ManaAbstractSpellMixin {
    // 装备 T-Shirt 时视为法力充足
    @ModifyVariable(method = "canBeCastedBy", at = @At(value = "STORE", ordinal = 0), remap = false)
    private boolean iss_csw$forceHasEnoughMana(boolean original, int spellLevel, CastSource castSource, MagicData playerMagicData, Player player) {
        // Evaluated on every call before the OR, so isEquippedBy runs even when original is
        // already true.
        boolean hasShirt = RegistryItem.T_SHIRT.get().isEquippedBy(player);
        // This can only turn a false into true, never block a cast.
        return original || hasShirt;
    }
}
