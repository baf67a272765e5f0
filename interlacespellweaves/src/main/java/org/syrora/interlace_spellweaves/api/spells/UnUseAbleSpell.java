package org.syrora.interlace_spellweaves.api.spells;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellSlot;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ItemAttributeModifierEvent;

/**
 * A spell that is never cast: imbued in an item, it gives the item attribute modifiers instead.
 */
public abstract class UnUseAbleSpell extends AbstractSpell {
    public void applyAttributeModifiers(ItemAttributeModifierEvent event, int spellLevel) {
    }

    @Override
    public boolean checkPreCastConditions(Level level, int spellLevel, LivingEntity entity, MagicData playerMagicData) {
        return false;
    }

    /** Each UnUseAbleSpell imbued in the stack adds its modifiers at its level. */
    public static void onItemAttributeModifiers(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        if (!ISpellContainer.isSpellContainer(stack)) return;
        for (SpellSlot slot : ISpellContainer.get(stack).getActiveSpells()) {
            if (slot.spellData().getSpell() instanceof UnUseAbleSpell spell) {
                spell.applyAttributeModifiers(event, slot.spellData().getLevel());
            }
        }
    }
}
