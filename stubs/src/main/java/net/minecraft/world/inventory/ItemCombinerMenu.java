// Stand-in for Minecraft's ItemCombinerMenu: input slots whose changes reach the menu, a result slot that asks the
// menu whether and how it is taken, and validity bound to the block the menu was opened at.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    /** access */
    protected final ContainerLevelAccess f_39770_;
    /** player */
    protected final Player f_39771_;
    /** inputSlots */
    protected final Container f_39769_;
    /** resultSlots */
    protected final ResultContainer f_39768_ = new ResultContainer();

    public ItemCombinerMenu(MenuType<?> type, int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(type, containerId);
        this.f_39770_ = access;
        this.f_39771_ = inventory.f_35978_;
        ItemCombinerMenuSlotDefinition definition = m_266183_();
        this.f_39769_ = new SimpleContainer(definition.getSlots().size()) {
            @Override
            public void m_6596_() {
                super.m_6596_();
                m_6199_(this);
            }
        };
        for (ItemCombinerMenuSlotDefinition.SlotDefinition input : definition.getSlots()) {
            m_38897_(new Slot(f_39769_, input.slotIndex(), input.x(), input.y()));
        }
        ItemCombinerMenuSlotDefinition.SlotDefinition result = definition.getResultSlot();
        m_38897_(new Slot(f_39768_, result.slotIndex(), result.x(), result.y()) {
            @Override
            public boolean m_8010_(Player player) {
                return m_6560_(player, m_6657_());
            }

            @Override
            public void m_142406_(Player player, ItemStack stack) {
                m_142365_(player, stack);
            }
        });
    }

    /** mayPickup */
    protected abstract boolean m_6560_(Player player, boolean hasStack);

    /** onTake */
    protected abstract void m_142365_(Player player, ItemStack stack);

    /** isValidBlock */
    protected abstract boolean m_8039_(BlockState state);

    /** createResult */
    public abstract void m_6640_();

    /** createInputSlotDefinitions */
    protected abstract ItemCombinerMenuSlotDefinition m_266183_();

    /** stillValid: the block at the menu's position is still the right one and the player within 8 blocks of it. */
    @Override
    public boolean m_6875_(Player player) {
        return f_39770_.m_39299_((level, pos) -> m_8039_(level.m_8055_(pos))
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
    }
}
