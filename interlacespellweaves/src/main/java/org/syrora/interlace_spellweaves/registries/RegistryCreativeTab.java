/*
 * Registers the mod's creative tab under iss_csw; register must get the mod event bus. The tab's
 * title comes from the translation key itemGroup.iss_csw.item_tab, and its icon is a mithril
 * nugget stack.
 */
package org.syrora.interlace_spellweaves.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class RegistryCreativeTab {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "iss_csw");

    public static void register(IEventBus eventBus) {
        TABS.register(eventBus);
    }

    /** Lists every item of the mod, in registration order. */
    public static final RegistryObject<CreativeModeTab> ITEM_TAB = TABS.register("item_tab", () -> CreativeModeTab.m_257815_()
            .m_257941_(Component.m_237115_("itemGroup.iss_csw.item_tab"))
            .m_257737_(() -> new ItemStack(RegistryItem.MITHRIL_NUGGET.get()))
            .m_257501_((parameters, output) -> RegistryItem.ITEMS.getEntries().forEach(item -> output.m_246326_(item.get())))
            .m_257652_());
}
