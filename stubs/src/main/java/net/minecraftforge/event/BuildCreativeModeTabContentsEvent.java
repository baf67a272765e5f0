// Stand-in for Forge's BuildCreativeModeTabContentsEvent: a tab being filled; listeners add stacks to it (a stack whose
// item and tag are listed already is not added again).
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event implements CreativeModeTab.Output {
    private final CreativeModeTab tab;
    private final List<ItemStack> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab) {
        this.tab = tab;
    }

    public CreativeModeTab getTab() {
        return tab;
    }

    public List<ItemStack> getEntries() {
        return entries;
    }

    @Override
    public void m_246342_(ItemStack stack) {
        if (entries.stream().noneMatch(e -> e.m_41720_() == stack.m_41720_() && Objects.equals(e.m_41783_(), stack.m_41783_()))) {
            entries.add(stack);
        }
    }
}
