/*
 * Builds the iss_csw mod. At construction it hands twelve DeferredRegisters to the mod event bus
 * and registers three COMMON config files. It adds game-bus listeners for data pack reloads, item
 * attribute modifiers, raid ticking, entity deaths and SpellHandler's handlers, and a mod-bus
 * listener for capability registration. It also sets up networking, starts KeepEntityThread and
 * lets CompatManager add its hooks last. The static id helper is how the rest of the mod names its
 * resources.
 */
package org.syrora.interlace_spellweaves;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.syrora.interlace_spellweaves.api.registry.RegistryAttribute;
import org.syrora.interlace_spellweaves.api.registry.RegistrySchool;
import org.syrora.interlace_spellweaves.api.spells.UnUseAbleSpell;
import org.syrora.interlace_spellweaves.capability.SpellHandler;
import org.syrora.interlace_spellweaves.compat.CompatManager;
import org.syrora.interlace_spellweaves.config.CompatConfig;
import org.syrora.interlace_spellweaves.config.NameLessWizardConfig;
import org.syrora.interlace_spellweaves.config.SOMConfig;
import org.syrora.interlace_spellweaves.datapack.BypassHurtConfig;
import org.syrora.interlace_spellweaves.datapack.SlashRecastConfig;
import org.syrora.interlace_spellweaves.network.NetworkHandler;
import org.syrora.interlace_spellweaves.raidsquad.RaidSquadManager;
import org.syrora.interlace_spellweaves.registries.RegistryCreativeTab;
import org.syrora.interlace_spellweaves.registries.RegistryBlock;
import org.syrora.interlace_spellweaves.registries.RegistryEffect;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;
import org.syrora.interlace_spellweaves.registries.RegistryItem;
import org.syrora.interlace_spellweaves.registries.RegistryMenu;
import org.syrora.interlace_spellweaves.registries.RegistryParticle;
import org.syrora.interlace_spellweaves.registries.RegistryRecipe;
import org.syrora.interlace_spellweaves.registries.RegistrySound;
import org.syrora.interlace_spellweaves.registries.RegistrySpell;
import org.syrora.interlace_spellweaves.util.remove.KeepEntityThread;

@Mod("iss_csw")
public class InterlaceSpellWeaves {
    /**
     * Every id made here shares the iss_csw namespace; for example, id("fusion") gives
     * iss_csw:fusion.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation("iss_csw", path);
    }

    /**
     * Forge calls this once while it loads the mod. The deferred registers must reach the mod bus
     * now, before that bus posts its registry events, or their entries are never registered.
     */
    public InterlaceSpellWeaves() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Each Registry class attaches its DeferredRegister to the mod bus. RegistryAttribute also
        // adds its attribute-to-entity listener there.
        RegistryAttribute.register(modBus);
        RegistrySound.register(modBus);
        RegistryEffect.register(modBus);
        RegistryItem.register(modBus);
        RegistryCreativeTab.register(modBus);
        RegistrySpell.register(modBus);
        RegistrySchool.register(modBus);
        RegistryEntity.register(modBus);
        RegistryBlock.register(modBus);
        RegistryParticle.register(modBus);
        RegistryMenu.register(modBus);
        RegistryRecipe.register(modBus);

        // Each spec gets its own file name, so the three COMMON configs are separate files.
        // NameLessWizardConfig tells its event apart by comparing the spec.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SOMConfig.SPEC, "iss_csw-spice_of_magic.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CompatConfig.SPEC, "iss_csw-compat.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, NameLessWizardConfig.SPEC, "iss_csw-nameless_wizard.toml");

        // These listeners go on the game bus, not the mod bus, because reload and item-attribute
        // events are posted there.
        MinecraftForge.EVENT_BUS.addListener(BypassHurtConfig::onAddReloadListeners);
        MinecraftForge.EVENT_BUS.addListener(SlashRecastConfig::onAddReloadListeners);
        MinecraftForge.EVENT_BUS.addListener(UnUseAbleSpell::onItemAttributeModifiers);

        NetworkHandler.register();
        KeepEntityThread.start();
        // The check lets only the END phase of a ServerLevel advance raids, so each server level
        // ticks its raids once per tick.
        MinecraftForge.EVENT_BUS.addListener((TickEvent.LevelTickEvent event) -> {
            if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel level) RaidSquadManager.tickRaids(level);
        });
        // Every living death reaches onEntityDeath, whatever the entity.
        MinecraftForge.EVENT_BUS.addListener((LivingDeathEvent event) -> RaidSquadManager.onEntityDeath(event.getEntity()));
        // Capability registration is a mod-bus event. SpellHandler's static @SubscribeEvent
        // methods are registered on the game bus by class on the next line.
        modBus.addListener(SpellHandler::registerCapabilities);
        MinecraftForge.EVENT_BUS.register(SpellHandler.class);
        CompatManager.register();
    }
}
