// Stand-in for Iron's ISpellContainer: the spells a stack holds, kept in its tag under "ISB_Spells".
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface ISpellContainer {
    String SPELL_DATA = "ISB_Spells";

    /** A modifiable list of the spells it holds. */
    List<SpellSlot> getActiveSpells();

    SpellData getSpellAtIndex(int index);

    boolean addSpell(AbstractSpell spell, int level, boolean locked, ItemStack stack);

    static boolean isSpellContainer(ItemStack stack) {
        return stack.m_41783_() != null && stack.m_41783_().m_128441_(SPELL_DATA);
    }

    /** createScrollContainer: the stack holds the one spell at the level. */
    static ISpellContainer createScrollContainer(AbstractSpell spell, int level, ItemStack stack) {
        ISpellContainer container = getOrCreate(stack);
        container.addSpell(spell, level, true, stack);
        return container;
    }

    static ISpellContainer get(ItemStack stack) {
        return getOrCreate(stack);
    }

    static ISpellContainer getOrCreate(ItemStack stack) {
        return new ISpellContainer() {
            private ListTag spells() {
                CompoundTag data = stack.m_41784_().m_128469_(SPELL_DATA);
                stack.m_41784_().m_128365_(SPELL_DATA, data);
                ListTag list = data.m_128437_("data", 10);
                data.m_128365_("data", list);
                return list;
            }

            @Override
            public List<SpellSlot> getActiveSpells() {
                List<SpellSlot> slots = new ArrayList<>();
                ListTag list = spells();
                for (int i = 0; i < list.size(); i++) {
                    slots.add(new SpellSlot(getSpellAtIndex(i), i));
                }
                return slots;
            }

            @Override
            public SpellData getSpellAtIndex(int index) {
                CompoundTag entry = spells().m_128728_(index);
                return new SpellData(SpellRegistry.getSpell(new ResourceLocation(entry.m_128461_("id").isEmpty() ? "irons_spellbooks:none" : entry.m_128461_("id"))), entry.m_128451_("level"));
            }

            // The target argument is ignored in this stub, which writes into the stack given to
            // getOrCreate and appends with no slot limit; Iron's container saves to the stack
            // passed in.
            @Override
            public boolean addSpell(AbstractSpell spell, int level, boolean locked, ItemStack target) {
                CompoundTag entry = new CompoundTag();
                entry.m_128359_("id", spell.getSpellId());
                entry.m_128405_("level", level);
                entry.m_128379_("locked", locked);
                return spells().add(entry);
            }
        };
    }
}
