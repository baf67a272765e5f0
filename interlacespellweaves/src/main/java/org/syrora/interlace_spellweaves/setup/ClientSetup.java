/*
 * Runs only on the client and only on the mod event bus, where Forge calls each annotated static
 * method once its event fires during loading. Those events come after registration, so every
 * RegistryObject.get() here resolves. Layer definitions and renderers arrive in separate events,
 * so a model that bakes a layer location needs it registered in registerLayers. The private
 * casterModel helper gives casters that reuse Iron's spell-casting mob renderer a model that only
 * supplies a texture.
 */
package org.syrora.interlace_spellweaves.setup;

import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMob;
import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMobModel;
import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMobRenderer;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.PolarBearRenderer;
import net.minecraft.client.renderer.entity.VexRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.syrora.interlace_spellweaves.InterlaceSpellWeaves;
import org.syrora.interlace_spellweaves.compat.cataclysm.CataClientProxy;
import org.syrora.interlace_spellweaves.compat.goety.GoetyClientProxy;
import org.syrora.interlace_spellweaves.entity.boss.mithril_golem.MithrilGolemModel;
import org.syrora.interlace_spellweaves.entity.boss.nameless_wizards.NamelessWizardsRenderer;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.EliteSentryRenderer;
import org.syrora.interlace_spellweaves.entity.spells.clone.CloneSpellModel;
import org.syrora.interlace_spellweaves.entity.spells.clone.CloneSpellRenderer;
import org.syrora.interlace_spellweaves.entity.spells.creeper_chain.CreeperRocketRenderer;
import org.syrora.interlace_spellweaves.entity.spells.eldritch_brew.EldritchBrewRenderer;
import org.syrora.interlace_spellweaves.entity.spells.firework_warning.FireworkWarnRenderer;
import org.syrora.interlace_spellweaves.entity.spells.mana_projectile.ManaProjectileRenderer;
import org.syrora.interlace_spellweaves.gui.spell_forge.SpellForgeScreen;
import org.syrora.interlace_spellweaves.particle.BlastwaveReverseParticle;
import org.syrora.interlace_spellweaves.particle.StormParticle;
import org.syrora.interlace_spellweaves.particle.StrikeParticle;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;
import org.syrora.interlace_spellweaves.registries.RegistryMenu;
import org.syrora.interlace_spellweaves.registries.RegistryParticle;
import org.syrora.interlace_spellweaves.render.ManaOutlineRenderer;

/**
 * The client's part of loading: the Spell Forge's screen, a renderer for every entity type (its own where the tree
 * has one; magic projectiles without one use the mana projectile's, effect-only entities draw nothing), the model
 * layers, the particle providers and the mana outline's reload listener; Goety's servants and Cataclysm's sandstorm
 * through their client proxies when those mods are loaded.
 */
@Mod.EventBusSubscriber(modid = "iss_csw", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {
    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // Wrapped in enqueueWork because client setup handlers may run off the main thread while
        // MenuScreens keeps a plain map; once bound, opening a SPELL_FORGE_MENU on the client
        // builds a SpellForgeScreen.
        event.enqueueWork(() -> MenuScreens.m_96206_(RegistryMenu.SPELL_FORGE_MENU.get(), SpellForgeScreen::new));
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each location pairs with the layer its createBodyLayer builds; ManaProjectileRenderer
        // serves five entity types below but registers its layer once here.
        event.registerLayerDefinition(MithrilGolemModel.LAYER_LOCATION, MithrilGolemModel::createBodyLayer);
        event.registerLayerDefinition(ManaProjectileRenderer.MODEL_LAYER_LOCATION, ManaProjectileRenderer::createBodyLayer);
        event.registerLayerDefinition(CreeperRocketRenderer.MODEL_LAYER_LOCATION, CreeperRocketRenderer::createBodyLayer);
        // The compat classes load only behind their mod checks.
        if (ModList.get().isLoaded("goety")) GoetyClientProxy.layerRegister(event);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each constructor reference or lambda is a factory the client calls with a renderer
        // context when it builds its renderers; ManaProjectileRenderer is shared by the mana
        // projectile, tracking arrow, stake, small magic arrow and creeper head.
        event.registerEntityRenderer(RegistryEntity.MANA_ENTITY.get(), ManaProjectileRenderer::new);
        event.registerEntityRenderer(RegistryEntity.TRACK_MAGIC_ARROW.get(), ManaProjectileRenderer::new);
        event.registerEntityRenderer(RegistryEntity.STAKE_ENTITY.get(), ManaProjectileRenderer::new);
        event.registerEntityRenderer(RegistryEntity.SPELL_CLONE.get(), CloneSpellRenderer::new);
        event.registerEntityRenderer(RegistryEntity.SENTRY.get(), EliteSentryRenderer::new);
        event.registerEntityRenderer(RegistryEntity.SUMMONED_SENTRY.get(), EliteSentryRenderer::new);
        // casterModel runs inside the lambda, so each renderer built gets its own model, whose
        // texture is the id InterlaceSpellWeaves.id makes of
        // textures/entity/spell_warder/spell_warder.png.
        event.registerEntityRenderer(RegistryEntity.SPELL_WARDER.get(), context -> new AbstractSpellCastingMobRenderer(context, casterModel("textures/entity/spell_warder/spell_warder.png")));
        event.registerEntityRenderer(RegistryEntity.FIREWORK_WARN.get(), FireworkWarnRenderer::new);
        // Frostbone has no model of its own here and is drawn as CloneSpellModel inside Iron's
        // caster renderer.
        event.registerEntityRenderer(RegistryEntity.FROSTBONE.get(), context -> new AbstractSpellCastingMobRenderer(context, new CloneSpellModel()));
        // Vanilla's polar bear and vex renderers are typed for vanilla PolarBear and Vex, so these
        // two lines compile only while RideablePolarBear and RushVexEntity extend those classes.
        event.registerEntityRenderer(RegistryEntity.SUMMONED_POLAR_BEAR.get(), PolarBearRenderer::new);
        event.registerEntityRenderer(RegistryEntity.VEX.get(), VexRenderer::new);
        event.registerEntityRenderer(RegistryEntity.NAMELESS.get(), NamelessWizardsRenderer::new);
        // One of four NoopRenderer bindings, with FIRE_FLYS, ICE_SLASH and TP_MARK below; these
        // types still need a binding, just one that draws nothing.
        event.registerEntityRenderer(RegistryEntity.SUMMON_NAMELESS.get(), NoopRenderer::new);
        event.registerEntityRenderer(RegistryEntity.SMALL_MAGIC_ARROW.get(), ManaProjectileRenderer::new);
        event.registerEntityRenderer(RegistryEntity.CREEPER_HEAD_PROJECTILE.get(), ManaProjectileRenderer::new);
        // The one-argument ResourceLocation falls back to the minecraft namespace, so the rocket
        // wears vanilla's creeper texture instead of a texture from this mod.
        event.registerEntityRenderer(RegistryEntity.CREEPER_HEAD_R_PROJECTILE.get(), context -> new CreeperRocketRenderer(context, new ResourceLocation("textures/entity/creeper/creeper.png")));
        event.registerEntityRenderer(RegistryEntity.FIRE_FLYS.get(), NoopRenderer::new);
        event.registerEntityRenderer(RegistryEntity.ICE_SLASH.get(), NoopRenderer::new);
        event.registerEntityRenderer(RegistryEntity.TP_MARK.get(), NoopRenderer::new);
        event.registerEntityRenderer(RegistryEntity.MITHRIL_GOLEM.get(), MithrilGolemModel.Renderer::new);
        event.registerEntityRenderer(RegistryEntity.ELDRITCH_BREW.get(), EldritchBrewRenderer::new);
        // Goety hooks in twice, here and in registerLayers, while Cataclysm hooks in only here.
        if (ModList.get().isLoaded("goety")) GoetyClientProxy.rendererRegister(event);
        if (ModList.get().isLoaded("cataclysm")) CataClientProxy.rendererRegister(event);
    }

    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        // Each particle type gets a provider factory that receives its sprite set; SlashProvider
        // and FlameStrikeProvider are two providers nested in StrikeParticle.
        event.registerSpriteSet(RegistryParticle.BLASTWAVE_REVERSE_PARTICLE.get(), BlastwaveReverseParticle.Provider::new);
        event.registerSpriteSet(RegistryParticle.SLASH_PARTICLE.get(), StrikeParticle.SlashProvider::new);
        event.registerSpriteSet(RegistryParticle.FLAME_STRIKE_PARTICLE.get(), StrikeParticle.FlameStrikeProvider::new);
        event.registerSpriteSet(RegistryParticle.STORM_PARTICLE.get(), StormParticle.Provider::new);
    }

    @SubscribeEvent
    public static void registerReloadListeners(RegisterClientReloadListenersEvent event) {
        // Hooks the object getInstance returns into client resource reloading, so it is called on
        // each reload of resources.
        event.registerReloadListener(ManaOutlineRenderer.getInstance());
    }

    /**
     * Resolves the id once, outside the anonymous class, and overrides only getTextureResource, so
     * every mob drawn with this model gets that one texture whatever its state.
     */
    private static AbstractSpellCastingMobModel casterModel(String texture) {
        ResourceLocation location = InterlaceSpellWeaves.id(texture);
        return new AbstractSpellCastingMobModel() {
            @Override
            public ResourceLocation getTextureResource(AbstractSpellCastingMob mob) {
                return location;
            }
        };
    }
}
