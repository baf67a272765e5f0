/*
 * Checks the mod's client side, and runs only when the standin.client system property is "true".
 * Loading happens after FMLEnvironment.dist is set to CLIENT, so the client registrations run:
 * renderers, model layers, particle providers, the Spell Forge screen, tooltip handlers, render
 * layers, music and capes. Every test shares one ClientLevel, so entities and scoreboard teams
 * added in one test remain for the others. localPlayer() installs a new current player on each
 * call, and code that reads Minecraft's player afterwards sees the newest one.
 */
package org.syrora.interlace_spellweaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledIfSystemProperty;
import org.syrora.interlace_spellweaves.capability.SpellList;
import org.syrora.interlace_spellweaves.entity.boss.mithril_golem.MithrilGolemModel;
import org.syrora.interlace_spellweaves.entity.boss.nameless_wizards.NamelessWizardsEntity;
import org.syrora.interlace_spellweaves.entity.spells.creeper_chain.CreeperRocketRenderer;
import org.syrora.interlace_spellweaves.entity.spells.mana_projectile.ManaProjectileRenderer;
import org.syrora.interlace_spellweaves.gui.spell_forge.SpellForgeMenu;
import org.syrora.interlace_spellweaves.gui.spell_forge.SpellForgeScreen;
import org.syrora.interlace_spellweaves.registries.RegistryEffect;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;
import org.syrora.interlace_spellweaves.registries.RegistryMenu;
import org.syrora.interlace_spellweaves.registries.RegistrySpell;
import org.syrora.interlace_spellweaves.render.EnergySwirlLayer;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import top.theillusivec4.curios.api.CuriosApi;

/** The mod loaded as the client (the pom's client execution, its own JVM). */
@EnabledIfSystemProperty(named = "standin.client", matches = "true")
class ClientTest {
    /**
     * Shared by every test, so anything added to it, such as the boss or the "allies" team, stays
     * there for the rest of the run.
     */
    private static final ClientLevel LEVEL = new ClientLevel(Level.f_46428_);

    @BeforeAll
    static void loadAsClient() {
        // dist must be CLIENT before load, because loading is what runs the client-only
        // registrations this class checks.
        FMLEnvironment.dist = Dist.CLIENT;
        TestMod.load();
    }

    /**
     * Each call makes a fresh player with a random UUID and makes it Minecraft's current player,
     * replacing any earlier one.
     */
    private static LocalPlayer localPlayer() {
        LocalPlayer player = new LocalPlayer(LEVEL, new GameProfile(UUID.randomUUID(), "L"));
        Minecraft.m_91087_().f_91074_ = player;
        return player;
    }

    /**
     * Builds a new map from entity type to renderer on each call, from the loaded model set, so
     * each test gets renderers built from the registered layers.
     */
    private static Map<EntityType<?>, EntityRenderer<?>> renderers() {
        return EntityRenderers.m_174049_(new EntityRendererProvider.Context(Minecraft.m_91087_().m_167973_()));
    }

    /** Every entity type gets a renderer that builds from the registered layers; the casting mobs get the swirl; every particle type has its provider; the Spell Forge its screen. */
    @Test
    void clientSetupRegisters() {
        // The model set must hold the golem's, the mana projectile's and the creeper rocket's
        // layer locations.
        var layers = Minecraft.m_91087_().m_167973_().roots();
        assertTrue(layers.keySet().containsAll(List.of(MithrilGolemModel.LAYER_LOCATION, ManaProjectileRenderer.MODEL_LAYER_LOCATION, CreeperRocketRenderer.MODEL_LAYER_LOCATION)));
        Map<EntityType<?>, EntityRenderer<?>> renderers = renderers();
        // Only types in the iss_csw namespace are checked; each one needs a renderer, and the
        // failure message names the missing id.
        for (var id : ForgeRegistries.ENTITY_TYPES.getKeys()) {
            if (id.m_135827_().equals("iss_csw")) assertTrue(renderers.containsKey(ForgeRegistries.ENTITY_TYPES.getValue(id)), id.toString());
        }
        var nameless = (GeoEntityRenderer<?>) renderers.get(RegistryEntity.NAMELESS.get());
        // The boss's first render layer must be the Geo form of EnergySwirlLayer.
        assertInstanceOf(EnergySwirlLayer.Geo.class, nameless.getRenderLayers().get(0));
        var engine = Minecraft.m_91087_().f_91061_;
        for (var id : ForgeRegistries.PARTICLE_TYPES.getKeys()) {
            if (id.m_135827_().equals("iss_csw")) assertTrue(engine.providers().containsKey(ForgeRegistries.PARTICLE_TYPES.getValue(id)), id.toString());
        }
        // localPlayer() is called twice here, so the menu and the screen are built on the
        // inventories of two different players.
        var menu = new SpellForgeMenu(1, localPlayer().m_150109_(), ContainerLevelAccess.f_39287_);
        assertInstanceOf(SpellForgeScreen.class, MenuScreens.constructorFor(RegistryMenu.SPELL_FORGE_MENU.get()).create(menu, localPlayer().m_150109_(), Component.m_237113_("")));
    }

    /**
     * The list starts with one "Scroll" line, and the posted event's handlers may append to it.
     * Callers read index 2, so for a learnable spell the handlers add at least two lines.
     */
    private static List<Component> tooltip(AbstractSpell spell, LocalPlayer player) {
        ItemStack scroll = new ItemStack(ItemRegistry.SCROLL.get());
        ISpellContainer.createScrollContainer(spell, 1, scroll);
        List<Component> lines = new ArrayList<>(List.of(Component.m_237113_("Scroll")));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(scroll, player, lines, null));
        return lines;
    }

    /** Iron's scroll, as the Spell Forge makes it, reads learned (gold) or not learned (dark aqua); an UnUseAbleSpell's scroll adds nothing. */
    @Test
    void scrollTooltips() {
        LocalPlayer player = localPlayer();
        // LIFE_TAP is added to the player's SpellList, so its scroll's third line is the learned
        // key in gold. TIME_SAND is not added and reads not learned in dark aqua.
        SpellList.get(player).addSpell(RegistrySpell.LIFE_TAP.get());
        MutableComponent learned = (MutableComponent) tooltip(RegistrySpell.LIFE_TAP.get(), player).get(2);
        assertEquals("ui.iss_csw.is_learned", learned.getKey());
        assertEquals(ChatFormatting.GOLD.m_126665_(), learned.getColor());
        MutableComponent unlearned = (MutableComponent) tooltip(RegistrySpell.TIME_SAND.get(), player).get(2);
        assertEquals("ui.iss_csw.not_learned", unlearned.getKey());
        assertEquals(ChatFormatting.DARK_AQUA.m_126665_(), unlearned.getColor());
        // A size of 1 means no handler added any line for MANA_EMPOWERMENT's scroll.
        assertEquals(1, tooltip(RegistrySpell.MANA_EMPOWERMENT.get(), player).size());
    }

    /** Rime Veil hides its wearer entirely from a local player who cannot see it; the veil alone or invisibility alone does not, nor both from a teammate that sees friendly invisibles. */
    @Test
    void rimeVeilHides() {
        LocalPlayer player = localPlayer();
        @SuppressWarnings("unchecked")
        var renderer = (EntityRenderer<Pillager>) renderers().get(RegistryEntity.SENTRY.get());
        MultiBufferSource.BufferSource buffers = Minecraft.m_91087_().m_91269_().m_110104_();
        // Runs all four combinations of veil and invisibility; only both together must leave the
        // buffers unasked, which means nothing was drawn.
        for (int veil = 0; veil < 2; veil++) {
            for (int invisible = 0; invisible < 2; invisible++) {
                Pillager sentry = RegistryEntity.SENTRY.get().m_20615_(LEVEL);
                if (veil == 1) sentry.m_7292_(new MobEffectInstance(RegistryEffect.RIME_VEIL.get(), 100, 0));
                sentry.m_6842_(invisible == 1);
                buffers.m_109911_();
                renderer.m_7392_(sentry, 0, 0, new PoseStack(), buffers, 0);
                assertEquals(veil + invisible == 2, buffers.asked().isEmpty());
                // For the hidden case only, puts the sentry and the player on an "allies" team
                // whose flag is set to true, and the sentry must then draw again.
                if (veil + invisible == 2) {
                    PlayerTeam team = LEVEL.m_6188_().m_83492_("allies");
                    team.m_83362_(true);
                    LEVEL.m_6188_().m_6546_(sentry.m_20149_(), team);
                    LEVEL.m_6188_().m_6546_(player.m_20149_(), team);
                    renderer.m_7392_(sentry, 0, 0, new PoseStack(), buffers, 0);
                    assertFalse(buffers.asked().isEmpty());
                }
            }
        }
    }

    /** The boss plays its music on the client from its first tick; once it leaves the level the music fades out and stops. */
    @Test
    void bossPlaysMusic() throws ReflectiveOperationException {
        NamelessWizardsEntity boss = RegistryEntity.NAMELESS.get().m_20615_(LEVEL);
        LEVEL.m_7967_(boss);
        // One tick on the client level starts the music. The private music field is read by
        // reflection to get the playing sound instance.
        boss.m_8119_();
        Field field = NamelessWizardsEntity.class.getDeclaredField("music");
        field.setAccessible(true);
        SoundInstance music = (SoundInstance) field.get(boss);
        SoundManager sounds = Minecraft.m_91087_().m_91106_();
        // After the boss is unloaded, the sound stays active through 40 sound-manager ticks while
        // it fades, and it must be stopped by the 41st.
        boss.m_142687_(Entity.RemovalReason.UNLOADED_TO_CHUNK);
        for (int i = 0; i < 40; i++) {
            assertTrue(sounds.m_120403_(music));
            sounds.m_120389_(false);
        }
        sounds.m_120389_(false);
        assertFalse(sounds.m_120403_(music));
    }

    /** A school cloak worn in the body slot loads its school's cape (PlayerCapeMixin); none without. */
    @Test
    void cloakGivesCape() {
        // A fresh player starts with no cape. Equipping fire_cloak in curios body slot 0 loads the
        // cape and gives the fire cape texture path.
        LocalPlayer player = localPlayer();
        assertFalse(player.isCapeLoaded());
        assertNull(player.getCloakTextureLocation());
        var cloak = ForgeRegistries.ITEMS.getValue(InterlaceSpellWeaves.id("fire_cloak"));
        CuriosApi.getCuriosInventory(player).orElse(null).setEquippedCurio("body", 0, new ItemStack(cloak));
        assertTrue(player.isCapeLoaded());
        assertEquals("textures/models/cape/fire_cape.png", player.getCloakTextureLocation().m_135815_());
    }
}
