// Stand-in for Minecraft's AbstractContainerMenu: a menu's slots (not its type or id); nothing is sent to a client here.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final List<Slot> slots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
    }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        slots.add(slot);
        return slot;
    }

    /** getSlot */
    public Slot m_38853_(int index) {
        return slots.get(index);
    }

    /** slotsChanged: a container of this menu changed. */
    public void m_6199_(Container container) {
        m_38946_();
    }

    /** broadcastChanges: would send changed slots to the client. */
    public void m_38946_() {
    }

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** canTakeItemForPickAll */
    public boolean m_5882_(ItemStack stack, Slot slot) {
        return true;
    }
}
