/*
 * Hides spells whose type implements UnUseAbleSpell from SpellSelectionManager when it sets up an
 * item. The redirect replaces the getActiveSpells call inside initItem with a filtered result.
 */
package org.syrora.interlace_spellweaves.mixin.ironspell;

import io.redspace.ironsspellbooks.api.magic.SpellSelectionManager;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellSlot;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.syrora.interlace_spellweaves.api.spells.UnUseAbleSpell;

@Mixin(SpellSelectionManager.class)
public abstract class SpellSelectionManagerMixin {
    @Redirect(method = "initItem", at = @At(value = "INVOKE", target = "Lio/redspace/ironsspellbooks/api/spells/ISpellContainer;getActiveSpells()Ljava/util/List;"), remap = false)
    private List<SpellSlot> noUnUsableSpells(ISpellContainer spellContainer) {
        List<SpellSlot> activeSpells = spellContainer.getActiveSpells();
        // removeIf works on the list object that getActiveSpells returned, and that same object
        // goes back to initItem; with no matches it comes back unchanged.
        activeSpells.removeIf(option -> option.spellData().getSpell() instanceof UnUseAbleSpell);
        return activeSpells;
    }
}
