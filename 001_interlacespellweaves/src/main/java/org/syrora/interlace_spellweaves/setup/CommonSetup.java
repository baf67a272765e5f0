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
import org.syrora.interlace_spellweaves.entity.boss.nameless_wizards.NamelessWizardsEntity;
import org.syrora.interlace_spellweaves.entity.boss.spell_warder.SpellWarderEntity;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.AbstractEliteSentryEntiy;
import org.syrora.interlace_spellweaves.entity.mobs.frostbone.FrostboneEntity;
import org.syrora.interlace_spellweaves.entity.mobs.polorbear.RideablePolarBear;
import org.syrora.interlace_spellweaves.entity.spells.rushvex.RushVexEntity;
import org.syrora.interlace_spellweaves.recipe.EnchantmentIngredient;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;

/**
 * Handlers are static because this class subscribes on the mod event bus rather than as an
 * instance.
 */
@Mod.EventBusSubscriber(modid = "iss_csw", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonSetup {
    @SubscribeEvent
    public static void onAttributeCreate(EntityAttributeCreationEvent event) {
        event.put(RegistryEntity.FROSTBONE.get(), FrostboneEntity.prepareAttributes().m_22265_());
        event.put(RegistryEntity.SUMMONED_POLAR_BEAR.get(), RideablePolarBear.m_29560_().m_22265_());
        event.put(RegistryEntity.VEX.get(), RushVexEntity.prepareAttributes().m_22265_());
        // The spell clone deliberately reuses the Frostbone attribute set instead of having its
        // own.
        event.put(RegistryEntity.SPELL_CLONE.get(), FrostboneEntity.prepareAttributes().m_22265_());
        event.put(RegistryEntity.NAMELESS.get(), NamelessWizardsEntity.prepareAttributes().m_22265_());
        event.put(RegistryEntity.SPELL_WARDER.get(), SpellWarderEntity.prepareAttributes().m_22265_());
        event.put(RegistryEntity.SENTRY.get(), AbstractEliteSentryEntiy.prepareAttributes().m_22265_());
        // GoetyCommonSetup is reached only when goety is loaded, so installs without goety never
        // enter that code.
        if (ModList.get().isLoaded("goety")) {
            GoetyCommonSetup.onAttributeCreate(event);
        }
    }

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        // Registers the iss_csw:enchantment ingredient serializer during the recipe-serializer
        // registration pass, ahead of any recipe that names it.
        event.register(
                ForgeRegistries.Keys.RECIPE_SERIALIZERS,
                helper -> CraftingHelper.register(ResourceLocation.fromNamespaceAndPath("iss_csw","enchantment"), EnchantmentIngredient.Serializer.INSTANCE)
        );
    }

    @SubscribeEvent
    public static void commonSetup(FMLCommonSetupEvent event) {
        if (ModList.get().isLoaded("goety")) {
            GoetyCommonSetup.commonSetup(event);
        }
    }
}
