// Stand-in for Minecraft's ItemCombinerMenuSlotDefinition: the input slots (index, position, what they accept) and
// the result slot of a combining menu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

/**
 * Only the input slot list and the result slot are offered here, while the Minecraft class also
 * gives a slot by index, the input slot count and the result slot's index.
 */
public class ItemCombinerMenuSlotDefinition {
    public record SlotDefinition(int slotIndex, int x, int y, Predicate<ItemStack> mayPlace) {
    }

    private final List<SlotDefinition> slots;
    private final SlotDefinition resultSlot;

    ItemCombinerMenuSlotDefinition(List<SlotDefinition> slots, SlotDefinition resultSlot) {
        this.slots = slots;
        this.resultSlot = resultSlot;
    }

    /** create */
    public static Builder m_266303_() {
        return new Builder();
    }

    public List<SlotDefinition> getSlots() {
        return slots;
    }

    public SlotDefinition getResultSlot() {
        return resultSlot;
    }

    public static class Builder {
        private final List<SlotDefinition> slots = new ArrayList<>();
        private SlotDefinition resultSlot;

        /** withSlot */
        public Builder m_266197_(int slotIndex, int x, int y, Predicate<ItemStack> mayPlace) {
            slots.add(new SlotDefinition(slotIndex, x, y, mayPlace));
            return this;
        }

        /** withResultSlot */
        public Builder m_266198_(int slotIndex, int x, int y) {
            resultSlot = new SlotDefinition(slotIndex, x, y, stack -> false);
            return this;
        }

        /** build */
        public ItemCombinerMenuSlotDefinition m_266441_() {
            return new ItemCombinerMenuSlotDefinition(slots, resultSlot);
        }
    }
}
