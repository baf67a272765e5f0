// Stand-in for Iron's SpellSelectionManager: the spells a player can pick from the items in its hands.
package io.redspace.ironsspellbooks.api.magic;

import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.api.spells.SpellSlot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SpellSelectionManager {
    public static final String OFFHAND = "offhand";
    private final List<SelectionOption> selectionOptionList = new ArrayList<>();

    /**
     * Only the main hand and then the off hand are read; Iron's also offers the spells of the
     * spellbook in the player's spellbook slot.
     */
    public SpellSelectionManager(Player player) {
        initItem(player.m_21205_(), "mainhand");
        initItem(player.m_21206_(), "offhand");
    }

    private void initItem(ItemStack stack, String equipmentSlot) {
        if (ISpellContainer.isSpellContainer(stack)) {
            List<SpellSlot> activeSpells = ISpellContainer.get(stack).getActiveSpells();
            for (SpellSlot slot : activeSpells) {
                selectionOptionList.add(new SelectionOption(slot.spellData(), equipmentSlot, slot.index()));
            }
        }
    }

    public List<SelectionOption> getAllSpells() {
        return selectionOptionList;
    }

    public record SelectionOption(SpellData spellData, String slot, int slotIndex) {
    }
}
