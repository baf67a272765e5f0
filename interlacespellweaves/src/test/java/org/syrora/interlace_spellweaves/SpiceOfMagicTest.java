/*
 * Tests Spice of Magic, in which each distinct spell a player casts is recorded in that player's
 * SpellList and every spell_proficiency_count spells learned raise max mana and spell power. The
 * tests cast through Iron's attemptInitiateCast, then read SpellList on the server player and on a
 * client LocalPlayer, on a reloaded copy, and after respawns. SOMConfig's settings are static
 * fields shared by every test, so each test that changes one restores it in a finally block. A
 * Forge event listener shows that SpellBeforeCastEvent can stop a cast before it spends mana or
 * records anything.
 */
package org.syrora.interlace_spellweaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;
import java.util.function.Consumer;

import com.mojang.authlib.GameProfile;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.FMLEnvironment;
import org.junit.jupiter.api.Test;
import org.syrora.interlace_spellweaves.api.capability.SpiceOfSpellAPI;
import org.syrora.interlace_spellweaves.api.event.SpellBeforeCastEvent;
import org.syrora.interlace_spellweaves.capability.SpellList;
import org.syrora.interlace_spellweaves.config.SOMConfig;
import org.syrora.interlace_spellweaves.registries.RegistrySpell;

/** Spice of Magic: players learn the spells they cast. */
class SpiceOfMagicTest {
    /**
     * Unlike TestMod.player, this sets no position; it logs the player in and runs one tick before
     * handing it back.
     */
    private static ServerPlayer player() {
        ServerPlayer player = new ServerPlayer(TestMod.server(), TestMod.level(), new GameProfile(UUID.randomUUID(), "P"));
        TestMod.server().login(player);
        TestMod.tick(1);
        return player;
    }

    private static boolean cast(AbstractSpell spell, ServerPlayer player) {
        // The level comes from player.m_9236_() rather than TestMod.level(), so it follows
        // whichever player object is passed.
        return spell.attemptInitiateCast(ItemStack.f_41583_, 1, player.m_9236_(), player, CastSource.SPELLBOOK, true, "mainhand");
    }

    /** Two spells learned make a milestone (count 2 here): max mana 100 + (base_mana - 100) + improve_mana, spell power x 1.03; the client gets the list. */
    @Test
    void castsAreLearned() {
        // Starting the server first makes sure the mod is loaded before the capability is checked.
        TestMod.server();
        assertTrue(SpiceOfSpellAPI.spellCapability.isRegistered());
        int count = SOMConfig.spell_proficiency_count;
        // A count of 2 makes two distinct spells exactly one milestone.
        SOMConfig.spell_proficiency_count = 2;
        Dist dist = FMLEnvironment.dist;
        // Switching to the client dist and placing a LocalPlayer on Minecraft makes the sync to
        // the client visible; both are undone in finally.
        FMLEnvironment.dist = Dist.CLIENT;
        LocalPlayer client = new LocalPlayer(new ClientLevel(Level.f_46428_), new GameProfile(UUID.randomUUID(), "C"));
        Minecraft.m_91087_().f_91074_ = client;
        try {
            ServerPlayer player = player();
            assertEquals(SOMConfig.base_mana, player.m_21133_(AttributeRegistry.MAX_MANA.get()), 1e-9);
            assertTrue(cast(RegistrySpell.LIFE_TAP.get(), player));
            assertTrue(cast(RegistrySpell.TIME_SAND.get(), player));
            // Time Sand cast a second time does not count again: three casts of two spells give a
            // learned count of 2.
            assertTrue(cast(RegistrySpell.TIME_SAND.get(), player));
            assertEquals(2, SpellList.get(player).getLearnedSpellCount());
            assertTrue(SpellList.get(client).hasCast(RegistrySpell.LIFE_TAP.get()));
            assertTrue(SpellList.get(client).hasCast(RegistrySpell.TIME_SAND.get()));
            // One milestone gives base_mana + improve_mana, the same as 100 + (base_mana - 100) +
            // improve_mana.
            assertEquals(SOMConfig.base_mana + SOMConfig.improve_mana, player.m_21133_(AttributeRegistry.MAX_MANA.get()), 1e-9);
            assertEquals(1.03, player.m_21133_(AttributeRegistry.SPELL_POWER.get()), 1e-9);
        } finally {
            FMLEnvironment.dist = dist;
            Minecraft.m_91087_().f_91074_ = null;
            SOMConfig.spell_proficiency_count = count;
        }
    }

    /** The list is saved and loaded with the player, kept through death, and lost with forgot_spell, milestone too (count 1 here). */
    @Test
    void listIsKept() {
        ServerPlayer player = player();
        int count = SOMConfig.spell_proficiency_count;
        // With a count of 1, one spell is already a milestone, so the mana bonus can be checked
        // after respawn.
        SOMConfig.spell_proficiency_count = 1;
        try {
            cast(RegistrySpell.LIFE_TAP.get(), player);
            // A fresh ServerPlayer with the same profile loads the tag saved from the first, so
            // the list must survive saving and loading.
            ServerPlayer loaded = new ServerPlayer(TestMod.server(), TestMod.level(), player.m_36316_());
            loaded.m_20258_(player.m_20240_(new CompoundTag()));
            assertTrue(SpellList.get(loaded).hasCast(RegistrySpell.LIFE_TAP.get()));

            // 100 damage kills the player; after 20 ticks it is expected to be removed, and only
            // then is it respawned.
            player.m_6469_(TestMod.source(), 100.0F);
            TestMod.tick(20);
            assertTrue(player.m_213877_());
            ServerPlayer respawned = TestMod.server().respawn(player, false);
            assertTrue(SpellList.get(respawned).hasCast(RegistrySpell.LIFE_TAP.get()));
            assertEquals(SOMConfig.base_mana + SOMConfig.improve_mana, respawned.m_21133_(AttributeRegistry.MAX_MANA.get()), 1e-9);
            // Only after forgot_spell is switched on does a respawn drop both the list and its
            // mana bonus, back to base_mana.
            SOMConfig.forgot_spell = true;
            ServerPlayer forgetful = TestMod.server().respawn(respawned, false);
            assertEquals(0, SpellList.get(forgetful).getLearnedSpellCount());
            assertEquals(SOMConfig.base_mana, forgetful.m_21133_(AttributeRegistry.MAX_MANA.get()), 1e-9);
        } finally {
            SOMConfig.forgot_spell = false;
            SOMConfig.spell_proficiency_count = count;
        }
    }

    /** A cancelled SpellBeforeCastEvent stops the cast: no mana spent, nothing learned. */
    @Test
    void beforeCastCancels() {
        ServerPlayer player = player();
        // The listener cancels only this player's casts, so casts by players in other tests are
        // not stopped.
        Consumer<SpellBeforeCastEvent> cancel = event -> event.setCanceled(event.getEntity() == player);
        MinecraftForge.EVENT_BUS.addListener(cancel);
        float mana = MagicData.getPlayerMagicData(player).getMana();
        try {
            assertFalse(cast(RegistrySpell.GUST_PRO.get(), player));
        } finally {
            // Unregistering in finally keeps the listener from cancelling later tests, even if the
            // assertion fails.
            MinecraftForge.EVENT_BUS.unregister(cancel);
        }
        assertEquals(mana, MagicData.getPlayerMagicData(player).getMana());
        assertEquals(0, SpellList.get(player).getLearnedSpellCount());
    }
}
