/*
 * Checks the mod's start-up as loaded by TestMod.load, which makes the mod container once and
 * returns it on every later call. The checks cover registered objects, the three config specs and
 * their order, the reload listeners added through Forge's event bus, and the client registrations
 * that must stay empty on the server dist. They also check how ModConfigEvent.Reloading copies
 * config values into static fields, the datapack configs after ModLoader.reloadData, and default
 * attributes for every living entity type of the mod. Config values are shared statics, so the
 * test that changes them restores and reloads them all.
 */
package org.syrora.interlace_spellweaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import org.syrora.interlace_spellweaves.api.registry.RegistryAttribute;
import org.syrora.interlace_spellweaves.config.CompatConfig;
import org.syrora.interlace_spellweaves.config.NameLessWizardConfig;
import org.syrora.interlace_spellweaves.config.SOMConfig;
import org.syrora.interlace_spellweaves.datapack.BypassHurtConfig;
import org.syrora.interlace_spellweaves.datapack.SlashRecastConfig;
import org.syrora.interlace_spellweaves.item.utils.MithrilNugget;
import org.syrora.interlace_spellweaves.registries.RegistryEffect;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;
import org.syrora.interlace_spellweaves.registries.RegistryItem;

class StartTest {
    /** The loader constructs the mod; registries, configs and handlers are in place. */
    @Test
    void modLoads() {
        ModContainer container = TestMod.load();
        assertInstanceOf(InterlaceSpellWeaves.class, container.getMod());
        // The order SOM, Compat, NameLessWizard is what configsCopyOnTheirOwnEvent relies on when
        // it takes configs by index 0, 1 and 2.
        assertEquals(List.of(SOMConfig.SPEC, CompatConfig.SPEC, NameLessWizardConfig.SPEC),
                container.getConfigs().stream().map(ModConfig::getSpec).toList());
        assertInstanceOf(MithrilNugget.class, RegistryItem.MITHRIL_NUGGET.get());
        assertTrue(RegistryAttribute.HEAL_MUL.isPresent() && RegistryEffect.WANTED.isPresent());
        ServerPlayer player = new ServerPlayer(TestMod.server(), TestMod.level(), new GameProfile(UUID.randomUUID(), "P"));
        // A player built without logging in already carries the mod's POWER_IMPROVE attribute at
        // 0.0.
        assertEquals(0.0, player.m_21133_(RegistryAttribute.POWER_IMPROVE.get()));

        // Posting the event on the Forge bus lets the mod's handler add its listeners; the two
        // datapack config singletons must be among them.
        AddReloadListenerEvent reload = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(reload);
        assertTrue(reload.getListeners().containsAll(List.of(BypassHurtConfig.instance(), SlashRecastConfig.instance())));
    }

    /** Loaded as the server, the client's renderers, particle providers, layers and screens are not registered. */
    @Test
    void serverRegistersNoClientParts() {
        TestMod.load();
        // Under the default dist, no entity renderer, particle provider, menu screen or model
        // layer root from the mod may be registered.
        assertTrue(net.minecraft.client.renderer.entity.EntityRenderers.providers().isEmpty());
        assertTrue(net.minecraft.client.Minecraft.m_91087_().f_91061_.providers().isEmpty());
        assertEquals(null, net.minecraft.client.gui.screens.MenuScreens.constructorFor(org.syrora.interlace_spellweaves.registries.RegistryMenu.SPELL_FORGE_MENU.get()));
        assertFalse(net.minecraft.client.Minecraft.m_91087_().m_167973_().roots().containsKey(org.syrora.interlace_spellweaves.entity.boss.mithril_golem.MithrilGolemModel.LAYER_LOCATION));
    }

    /** A config copies its values on its own spec's event only. */
    @Test
    void configsCopyOnTheirOwnEvent() {
        ModContainer container = TestMod.load();
        // The originals are saved so the finally block can put them back.
        double mana = SOMConfig.BASE_MANA.get(), limit = NameLessWizardConfig.HURT_LIMIT.get();
        int cooldown = CompatConfig.THE_INCINERATOR_COOlDOWN.get();
        // Setting a config value alone does not change the static copies; only a Reloading event
        // for that config does.
        SOMConfig.BASE_MANA.set(55.0);
        NameLessWizardConfig.HURT_LIMIT.set(0.1);
        CompatConfig.THE_INCINERATOR_COOlDOWN.set(120);
        ModConfig som = container.getConfigs().get(0);
        ModConfig compat = container.getConfigs().get(1);
        ModConfig wizard = container.getConfigs().get(2);
        try {
            // A Reloading event for the compat config updates only the Compat copy to 120, while
            // base_mana and hurtLimit keep the 40.0 and 0.05 the test expects from before.
            container.getEventBus().post(new ModConfigEvent.Reloading(compat));
            assertEquals(40.0, SOMConfig.base_mana);
            assertEquals(0.05, NameLessWizardConfig.hurtLimit);
            assertEquals(120, CompatConfig.flameStrikeCooldow);

            // Events for the other two configs then bring their copies up to 55.0 and 0.1.
            container.getEventBus().post(new ModConfigEvent.Reloading(som));
            container.getEventBus().post(new ModConfigEvent.Reloading(wizard));
            assertEquals(55.0, SOMConfig.base_mana);
            assertEquals(0.1, NameLessWizardConfig.hurtLimit);
        } finally {
            SOMConfig.BASE_MANA.set(mana);
            NameLessWizardConfig.HURT_LIMIT.set(limit);
            CompatConfig.THE_INCINERATOR_COOlDOWN.set(cooldown);
            // Reposting Reloading for every config after the restore brings every static copy back
            // in line for later tests.
            for (ModConfig config : container.getConfigs()) {
                container.getEventBus().post(new ModConfigEvent.Reloading(config));
            }
        }
    }

    /** The datapack configs load on reload and answer from the shipped files. */
    @Test
    void datapackConfigsLoad() {
        TestMod.load();
        // The datapack configs answer only after a data reload has read the shipped files.
        ModLoader.reloadData();
        assertTrue(BypassHurtConfig.isBypass(TestMod.source("irons_spellbooks:fire_magic")));
        assertFalse(BypassHurtConfig.isBypass(TestMod.source("minecraft:generic")));
        assertTrue(SlashRecastConfig.isConfigured("irons_spellbooks:flaming_strike"));
        assertFalse(SlashRecastConfig.isConfigured("irons_spellbooks:fireball"));
    }

    /** Every living entity type of the mod, Goety's servants included, has its set, carrying the mod's attributes. */
    @Test
    void livingEntitiesHaveAttributes() {
        ServerLevel level = TestMod.level();
        for (RegistryObject<EntityType<?>> type : RegistryEntity.ENTITIES.getEntries()) {
            // Types whose m_20615_ gives null or a non-living entity fail the instanceof and are
            // skipped.
            if (type.get().m_20615_(level) instanceof LivingEntity living) {
                // The failure message is the type's registry id, naming the entity type that has
                // no attribute set.
                assertTrue(DefaultAttributes.types().contains(type.get()), type.getId().toString());
                assertEquals(0.0, living.m_21133_(RegistryAttribute.POWER_IMPROVE.get()));
            }
        }
    }
}
