/*
 * Hooks in content from optional mods only when those mods are loaded, so their classes are never
 * touched otherwise. register() loads CataReg and GoetyReg only when Cataclysm or Goety is
 * present. fillCreativeTabs handles the mod-bus creative-tab event for iss_csw and passes it on to
 * the item helpers for Iron's Restrictions and Goety.
 */
package org.syrora.interlace_spellweaves.compat;

import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import org.syrora.interlace_spellweaves.compat.cataclysm.CataReg;
import org.syrora.interlace_spellweaves.compat.goety.GoetyReg;
import org.syrora.interlace_spellweaves.compat.irons_restrictions.IRitem;

@Mod.EventBusSubscriber(modid = "iss_csw", bus = Mod.EventBusSubscriber.Bus.MOD)
public abstract class CompatManager { // central place for optional mod compatibility checks
    /**
     * Mod ids checked against ModList; each gates one compat package.
     */
    public static final String IR = "irons_restrictions";
    public static final String CA = "cataclysm";
    public static final String GOETY = "goety";

    public static void register() {
        if(ModList.get().isLoaded(CA)) CataReg.register();
        if(ModList.get().isLoaded(GOETY)) GoetyReg.register();
    }
    @SubscribeEvent
    public static void fillCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        if(ModList.get().isLoaded(IR)) IRitem.fillCreativeTabs(event);
        if(ModList.get().isLoaded(GOETY)) GoetyReg.fillCreativeTabs(event);
    }
}
