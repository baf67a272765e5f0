/*
 * Registers the Spell Forge's menu type under iss_csw. IForgeMenuType.create wraps a factory that
 * also receives a network buffer, so the client can rebuild the menu from extra data sent when it
 * opens; ClientSetup binds this type to SpellForgeScreen.
 */
package org.syrora.interlace_spellweaves.registries;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.syrora.interlace_spellweaves.gui.spell_forge.SpellForgeMenu;

public class RegistryMenu {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "iss_csw");

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }

    public static final RegistryObject<MenuType<SpellForgeMenu>> SPELL_FORGE_MENU = MENUS.register("spell_forge",
            () -> IForgeMenuType.create(SpellForgeMenu::new));
}
