/*
 * Static entry point to the per-player spell capability. It holds the capability handle, offers a
 * getter that delegates to SpellList.get, and sends the player's current list to that player's
 * client as a SpellListMessage.
 */
package org.syrora.interlace_spellweaves.api.capability;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

import org.syrora.interlace_spellweaves.capability.SpellList;
import org.syrora.interlace_spellweaves.network.NetworkHandler;
import org.syrora.interlace_spellweaves.network.spell_list.SpellListMessage;

/**
 * 术式列表API
 */
public class SpiceOfSpellAPI {
    /**
     * Forge's CapabilityManager fills this in from the generic type of the anonymous token, and
     * every caller shares it.
     */
    public static Capability<SpellCapability> spellCapability = CapabilityManager.get(new CapabilityToken<SpellCapability>() {
    });

    private SpiceOfSpellAPI() {
    }

    /**
     * 返回玩家的能力
     * @param player 玩家
     */
    public static SpellCapability getFoodCapability(Player player) {
        return SpellList.get(player);
    }

    /**
     * Sends the player's list to its client ({@link SpellListMessage}).
     */
    public static void syncFoodList(Player player) {
        // Only server players get a packet, so on a client-side player the call does nothing.
        if (player instanceof ServerPlayer serverPlayer) {
            NetworkHandler.sendToPlayer(new SpellListMessage(SpellList.get(player)), serverPlayer);
        }
    }
}
