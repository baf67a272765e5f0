/*
 * Client-side Forge event handlers for visual and tooltip effects. One hides living entities under
 * RIME_VEIL from the local player, and one sprinkles particles around entities with ICE_PLATE.
 * Another hands the end of each level render to ManaOutlineRenderer, and the last extends item
 * tooltips. The tooltip handler marks spell scrolls as learned or not from the player's SpellList
 * and inserts a description under the Legionnaire Flamberge's name. The handlers share no state;
 * each reads the current client player when it needs one.
 */
package org.syrora.interlace_spellweaves.event;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.item.Scroll;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.syrora.interlace_spellweaves.api.spells.UnUseAbleSpell;
import org.syrora.interlace_spellweaves.capability.SpellList;
import org.syrora.interlace_spellweaves.registries.RegistryEffect;
import org.syrora.interlace_spellweaves.render.ManaOutlineRenderer;

@Mod.EventBusSubscriber(modid = "iss_csw", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class CilentEvents {

    @SubscribeEvent
    public static void beforeLivingRender(RenderLivingEvent.Pre<? extends LivingEntity, ? extends EntityModel<? extends LivingEntity>> event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // No local player exists before a world is joined, so nothing is hidden then.
        if (player == null) return;
        LivingEntity livingEntity = event.getEntity();
        // Entities under RIME_VEIL are not drawn at all (not even their armor) when the local player
        // cannot see them (m_20177_ is isInvisibleTo).
        if (livingEntity.m_21023_(RegistryEffect.RIME_VEIL.get()) && livingEntity.m_20177_(player))
            event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        // On top of the m_5776_, m_6084_ and ICE_PLATE checks, f_19797_ % 3 == 0 lets only one in
        // three values of the counter through.
        if (entity.m_9236_().m_5776_() && entity.m_6084_() &&
                entity.m_21023_(RegistryEffect.ICE_PLATE.get()) && entity.f_19797_ % 3 == 0) {
            // One particle per passing update; raising particleCount adds more per burst.
            int particleCount = 1;
            for (int i = 0; i < particleCount; ++i) {
                RandomSource random = entity.m_217043_();
                double offsetX = (random.m_188500_() - 0.5D) * (double) entity.m_20205_();
                double offsetY = random.m_188500_() * (double) entity.m_20206_();
                double offsetZ = (random.m_188500_() - 0.5D) * (double) entity.m_20205_();
                double spawnX = entity.m_20185_() + offsetX;
                double spawnY = entity.m_20186_() + offsetY;
                double spawnZ = entity.m_20189_() + offsetZ;
                // Motion pushes outward by 10% of the spawn offset plus a small jitter, so
                // particles drift away from the body's center line; an X offset of 0.3 gives a
                // base X motion of 0.03.
                double motionX = offsetX * 0.1D + (random.m_188500_() - 0.5D) * 0.05D;
                double motionY = random.m_188500_() * 0.1D;
                double motionZ = offsetZ * 0.1D + (random.m_188500_() - 0.5D) * 0.05D;
                entity.m_9236_().m_7106_(ParticleTypes.f_175821_, spawnX, spawnY, spawnZ, motionX, motionY, motionZ);
            }
        }
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // Filtering to AFTER_LEVEL makes the outline renderer run once per frame instead of once
        // per stage, with that frame's partial tick.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_LEVEL)
            ManaOutlineRenderer.getInstance().onFrameEnd(event.getPartialTick());
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        List<Component> tooltip = event.getToolTip();
        Player player = Minecraft.m_91087_().f_91074_;
        if (stack.m_41720_() instanceof Scroll scroll && player != null) {
            SpellList cap = SpellList.get(player);
            // Only the spell at index 0 of the scroll's container is checked.
            AbstractSpell spell = ISpellContainer.getOrCreate(stack).getSpellAtIndex(0).getSpell();
            // Spells marked UnUseAbleSpell get no learned line.
            if (!(spell instanceof UnUseAbleSpell)) {
                tooltip.add(Component.m_237119_());
                // A blank line, then a line that is gold when SpellList.hasCast reports the spell
                // and dark aqua otherwise.
                tooltip.add(Component.m_237115_(cap.hasCast(spell) ? "ui.iss_csw.is_learned" : "ui.iss_csw.not_learned").m_130948_(Style.f_131099_.m_131155_(true)).m_130940_(cap.hasCast(spell) ? ChatFormatting.GOLD : ChatFormatting.DARK_AQUA));
            }
        }
        // Each add at index 1 pushes the earlier insertions down, so [name, rest] becomes [name,
        // blank, description followed by the flaming strike name, blank, rest].
        if (stack.m_150930_(ItemRegistry.LEGIONNAIRE_FLAMBERGE.get())) {
            tooltip.add(1, Component.m_237119_());
            tooltip.add(1, Component.m_237115_("tooltip.iss_csw.legionnaire_flamberge").m_130940_(ChatFormatting.WHITE).m_7220_(Component.m_237115_("spell.irons_spellbooks.flaming_strike").m_130940_(ChatFormatting.GOLD)));
            tooltip.add(1, Component.m_237119_());
        }
    }
}
