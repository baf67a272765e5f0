/*
 * Sets up shared (client and server) content for the mod id iss_csw on the mod event bus. It gives
 * each custom entity type its attribute set and registers a custom recipe ingredient serializer.
 * It also passes the attribute and common-setup events on to GoetyCommonSetup only when the goety
 * mod is loaded. Forge calls each static handler when its matching event fires, so nothing here is
 * called directly.
 */
package org.syrora.interlace_spellweaves.setup;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.syrora.interlace_spellweaves.compat.goety.GoetyCommonSetup;
import org.syrora.interlace_spellweaves.entity.boss.mithril_golem.MithrilGolemEntity;
import org.syrora.interlace_spellweaves.entity.boss.nameless_wizards.NamelessWizardsEntity;
import org.syrora.interlace_spellweaves.entity.boss.spell_warder.SpellWarderEntity;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.AbstractEliteSentryEntiy;
import org.syrora.interlace_spellweaves.entity.mobs.frostbone.FrostboneEntity;
import org.syrora.interlace_spellweaves.entity.mobs.polorbear.RideablePolarBear;
import org.syrora.interlace_spellweaves.entity.spells.rushvex.RushVexEntity;
import org.syrora.interlace_spellweaves.recipe.EnchantmentIngredient;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;

/**
 * The MOD bus is used because attribute creation, registry and common setup events are posted
 * there, not on the game bus.
 */
@Mod.EventBusSubscriber(modid = "iss_csw", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonSetup {

    @SubscribeEvent
    public static void onAttributeCreate(EntityAttributeCreationEvent event) {
        // Each living entity type listed needs an entry here before it can spawn; the registry
        // objects are already filled when this event fires, so get() returns the registered types.
        event.put(RegistryEntity.FROSTBONE.get(), FrostboneEntity.prepareAttributes().m_22265_());
        event.put(RegistryEntity.SUMMONED_POLAR_BEAR.get(), RideablePolarBear.m_29560_().m_22265_());
        event.put(RegistryEntity.VEX.get(), RushVexEntity.prepareAttributes().m_22265_());
        // SPELL_CLONE reuses the Frostbone attribute set, so changing Frostbone's attributes
        // changes the clone's too.
        event.put(RegistryEntity.SPELL_CLONE.get(), FrostboneEntity.prepareAttributes().m_22265_());
        event.put(RegistryEntity.NAMELESS.get(), NamelessWizardsEntity.prepareAttributes().m_22265_());
        event.put(RegistryEntity.SPELL_WARDER.get(), SpellWarderEntity.prepareAttributes().m_22265_());
        event.put(RegistryEntity.SENTRY.get(), AbstractEliteSentryEntiy.prepareAttributes().m_22265_());
        // Both sentry types share one attribute set from the abstract sentry class.
        event.put(RegistryEntity.SUMMONED_SENTRY.get(), AbstractEliteSentryEntiy.prepareAttributes().m_22265_());
        event.put(RegistryEntity.MITHRIL_GOLEM.get(), MithrilGolemEntity.prepareAttributes().m_22265_());

        // GoetyCommonSetup is only reached inside this check, so its code runs only when a mod
        // with id goety is present.
        if (ModList.get().isLoaded("goety")) {
            //call only if goety is loaded
            GoetyCommonSetup.onAttributeCreate(event);
        }
    }

    /////// registers the custom enchantment ingredient serializer
    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        // Registering during the recipe serializer phase makes the ingredient type
        // iss_csw:enchantment known before recipes that use it are read.
        event.register(ForgeRegistries.Keys.RECIPE_SERIALIZERS, helper ->
                CraftingHelper.register(
                        ResourceLocation.fromNamespaceAndPath("iss_csw", "enchantment"),
                        EnchantmentIngredient.Serializer.INSTANCE
                ));
    }

    @SubscribeEvent
    public static void commonSetup(FMLCommonSetupEvent event) {//common setup for goety compat
        // Same guard as in onAttributeCreate: without goety loaded, this handler does nothing.
        if(ModList.get().isLoaded("goety")){
            //call only if goety is loaded
            GoetyCommonSetup.commonSetup(event);
        }

    }
}
