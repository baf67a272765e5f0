/*
 * Records which spells each player has cast and turns that count into two attribute modifiers:
 * flat max mana and a multiplicative spell power bonus. Every Player gets a SpellList capability.
 * The first cast of a spell adds it to the list, recomputes both modifiers and syncs the list to
 * the client. Milestones come from ProgressInfo as floor(learned / spell_proficiency_count). Each
 * modifier has a fixed UUID, so every update removes the old one before adding the new, and
 * disable_som leaves both removed. Clone and respawn carry the existing modifiers over to the new
 * player entity.
 */
package org.syrora.interlace_spellweaves.capability;

import io.redspace.ironsspellbooks.api.events.SpellOnCastEvent;
import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;

import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.syrora.interlace_spellweaves.InterlaceSpellWeaves;
import org.syrora.interlace_spellweaves.api.capability.SpellCapability;
import org.syrora.interlace_spellweaves.api.capability.SpiceOfSpellAPI;
import org.syrora.interlace_spellweaves.api.event.SpellBeforeCastEvent;
import org.syrora.interlace_spellweaves.config.SOMConfig;

public class SpellHandler {
    /**
     * These fixed UUIDs are how an update finds and removes the previous modifier. Changing them
     * would leave old modifiers stuck on saved players.
     */
    private static final UUID MILESTONE_MANA_MODIFIER_ID = UUID.fromString("b20d3436-0d39-4868-96ab-d0a4856e68c6");
    private static final UUID MILESTONE_SPELL_MODIFIER_ID = UUID.fromString("59dd90f7-4bde-df51-5214-fc4b49b2ccbe");

    /** Mod bus: the loader posts it once. */
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.register(SpellCapability.class);
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only players get the list. SpellList.get throws SpellListNotFoundException for any
        // entity without it.
        if (event.getObject() instanceof Player) {
            event.addCapability(InterlaceSpellWeaves.id("spell_list"), new SpellList());
        }
    }

    /** Iron's pre-cast: a cancelled SpellBeforeCastEvent stops the cast. */
    @SubscribeEvent
    public static void onSpellPreCast(SpellPreCastEvent event) {
        // post returns true when a listener cancelled SpellBeforeCastEvent, and that cancellation
        // is passed on to the original pre-cast event.
        if (MinecraftForge.EVENT_BUS.post(new SpellBeforeCastEvent(event.getEntity(), event.getSpellId(), event.getSpellLevel(), event.getCastSource()))) {
            event.setCanceled(true);
        }
    }

    /** Iron's on-cast: a spell cast for the first time is learned. */
    @SubscribeEvent
    public static void onSpellCast(SpellOnCastEvent event) {
        Player player = event.getEntity();
        // addSpell returns false for a spell already in the set, so modifiers are recomputed and
        // synced only on a spell's first cast, and only on the server.
        if (!player.m_9236_().f_46443_ && SpellList.get(player).addSpell(SpellRegistry.getSpell(event.getSpellId()))) {
            updateSpellModifier(player);
            SpiceOfSpellAPI.syncFoodList(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent event) {
        // Login rebuilds both modifiers from the stored list using the current config values.
        updateSpellModifier(event.getEntity());
        SpiceOfSpellAPI.syncFoodList(event.getEntity());
    }

    @SubscribeEvent
    public static void onPlayerClone(net.minecraftforge.event.entity.player.PlayerEvent.Clone event) {
        // The dead player's capabilities are read back for the copy. A death with forgot_spell set leaves the new list
        // empty.
        Player original = event.getOriginal();
        // keep is true for any non-death clone, such as returning from the End, or for a death
        // with forgot_spell off.
        boolean keep = !event.isWasDeath() || !SOMConfig.forgot_spell;
        // The original's capabilities must be revived before its list can be read. They are
        // invalidated again right after copying.
        original.reviveCaps();
        if (keep) {
            SpellList.get(event.getEntity()).deserializeNBT(SpellList.get(original).serializeNBT());
        }
        original.invalidateCaps();
        AttributeModifier prevManaModifier = getManaModifier(event.getOriginal());
        if (prevManaModifier != null) {
            updateManaModifier(event.getEntity(), prevManaModifier);
        }
        AttributeModifier prevSpellModifier = getSpellModifier(event.getOriginal());
        if (prevSpellModifier != null) {
            updateSpellModifier(event.getEntity(), prevSpellModifier);
        }
        if (!keep) {
            updateSpellModifier(event.getEntity());
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(net.minecraftforge.event.entity.player.PlayerEvent.PlayerRespawnEvent event) {
        // The player's own modifiers are removed and re-added. This reapplies them under the
        // current disable_som setting, dropping them if it is now true.
        AttributeModifier prevManaModifier = getManaModifier(event.getEntity());
        if (prevManaModifier != null) {
            updateManaModifier(event.getEntity(), prevManaModifier);
        }

        AttributeModifier prevSpellModifier = getSpellModifier(event.getEntity());
        if (prevSpellModifier != null) {
            updateSpellModifier(event.getEntity(), prevSpellModifier);
        }
        // The client's new player gets the list.
        SpiceOfSpellAPI.syncFoodList(event.getEntity());
    }

    /**
     * Update the mana and spell power attribute modifiers of the player on the server side. The modifiers are only
     * applied if not disabled in config.
     *
     * @param player The affected player.
     */
    public static void updateSpellModifier(Player player) {
        // Example: base_mana 150, improve_mana 20, spell_proficiency_count 3 and 7 learned spells
        // give 2 milestones and a mana modifier of 50 + 40 = 90. With spell_power_multiplier 0.05,
        // the spell modifier is 0.1, and MULTIPLY_TOTAL scales spell power by 1.1.
        double ManaPenalty=SOMConfig.base_mana-100.00;
        SpellList spellList = SpellList.get(player);
        ProgressInfo progressInfo = spellList.getProgressInfo();
        int milestonesAchieved = progressInfo.milestonesAchieved();
        double addedMana=milestonesAchieved*SOMConfig.improve_mana;
        double addedSpell=milestonesAchieved*SOMConfig.spell_power_multiplier;
        double totalManaModifier = ManaPenalty + addedMana;
        // The values are computed on either side, but modifiers are applied only on the server.
        if (!player.m_9236_().f_46443_) {
            AttributeModifier modifierMana = new AttributeModifier(
                    MILESTONE_MANA_MODIFIER_ID,
                    "MANA Gained from Learn New Spells",
                    totalManaModifier,
                    AttributeModifier.Operation.ADDITION
            );
            AttributeModifier modifierSpell = new AttributeModifier(
                    MILESTONE_SPELL_MODIFIER_ID,
                    "MANA Gained from Learn New Spells",
                    addedSpell,
                    AttributeModifier.Operation.MULTIPLY_TOTAL
            );
            updateManaModifier(player, modifierMana);
            updateSpellModifier(player,modifierSpell);
        }
    }

    @Nullable
    private static AttributeModifier getManaModifier(Player player) {
        // This returns null when no modifier with the milestone UUID is present, which the callers
        // check before copying.
        return ManaAttribute(player).m_22111_(MILESTONE_MANA_MODIFIER_ID);
    }

    private static void updateManaModifier(Player player, AttributeModifier modifier) {
        AttributeInstance attribute = ManaAttribute(player);
        // The old modifier is removed first because an attribute instance holds one modifier per
        // UUID. With disable_som set, it stays removed.
        attribute.m_22130_(modifier);
        if (SOMConfig.disable_som) {
            return;
        }
        attribute.m_22125_(modifier);
    }

    private static AttributeInstance ManaAttribute(Player player) {
        // This throws NullPointerException if the player has no max mana attribute, rather than
        // returning null.
        return Objects.requireNonNull(player.m_21051_(AttributeRegistry.MAX_MANA.get()));
    }

    @Nullable
    private static AttributeModifier getSpellModifier(Player player) {
        return SpellAttribute(player).m_22111_(MILESTONE_SPELL_MODIFIER_ID);
    }

    private static AttributeInstance SpellAttribute(Player player) {
        return Objects.requireNonNull(player.m_21051_(AttributeRegistry.SPELL_POWER.get()));
    }

    private static void updateSpellModifier(Player player, AttributeModifier modifier) {
        AttributeInstance attribute = SpellAttribute(player);
        attribute.m_22130_(modifier);
        if (SOMConfig.disable_som) {
            return;
        }
        attribute.m_22125_(modifier);
    }

    /**
     * The class holds only static handlers and is never instantiated.
     */
    private SpellHandler() {
    }
}
