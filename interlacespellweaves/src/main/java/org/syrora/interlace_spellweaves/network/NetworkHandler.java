/*
 * Sets up one Forge SimpleChannel for the mod's packets and offers helpers to send them.
 * register() binds each packet class to an id, an encoder, a decoder and a handler that runs on
 * the main thread. The send helpers then choose a PacketDistributor target: the server, one
 * player, every player, or the players tracking an entity. register() needs to run before any of
 * the send helpers are used.
 */
package org.syrora.interlace_spellweaves.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import org.syrora.interlace_spellweaves.network.bossbar.S2CBossHurtPacket;
import org.syrora.interlace_spellweaves.network.bossbar.S2CBossMaxHPacket;
import org.syrora.interlace_spellweaves.network.bossbar.S2CBossSwapPacket;
import org.syrora.interlace_spellweaves.network.client_die.ClientDieStatePacket;
import org.syrora.interlace_spellweaves.network.client_remove.ClientRemovePacket;
import org.syrora.interlace_spellweaves.network.client_restore.ClientRestoreEntityPacket;
import org.syrora.interlace_spellweaves.network.spell_list.SpellListMessage;

public class NetworkHandler {
    /**
     * Both accept predicates compare the peer's version with this string, so a connection is
     * accepted only when the other side also reports "1".
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("iss_csw", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Counter shared by every registration; ids are handed out as 0, 1, 2 and so on, in the order
     * of the calls.
     */
    private static int packetId = 0;

    /**
     * Post-increment returns the current value and then advances it: the first call yields 0 and
     * the seventh yields 6.
     */
    private static int id() {
        return packetId++;
    }

    /**
     * Ids follow the order of these calls, so client and server must run the same sequence.
     * Reordering or inserting a packet shifts every later id. Here ClientRemovePacket gets 0 and
     * ClientDieStatePacket gets 6.
     */
    public static void register() {
        CHANNEL.messageBuilder(ClientRemovePacket.class, id())
                .encoder(ClientRemovePacket::encode)
                .decoder(ClientRemovePacket::decode)
                .consumerMainThread(ClientRemovePacket::handle)
                .add();

        CHANNEL.messageBuilder(ClientRestoreEntityPacket.class, id())
                .encoder(ClientRestoreEntityPacket::encode)
                .decoder(ClientRestoreEntityPacket::decode)
                .consumerMainThread(ClientRestoreEntityPacket::handle)
                .add();
        CHANNEL.messageBuilder(S2CBossHurtPacket.class, id())
                .encoder(S2CBossHurtPacket::encode)
                .decoder(S2CBossHurtPacket::decode)
                .consumerMainThread(S2CBossHurtPacket::handle)
                .add();
        CHANNEL.messageBuilder(S2CBossMaxHPacket.class, id())
                .encoder(S2CBossMaxHPacket::encode)
                .decoder(S2CBossMaxHPacket::decode)
                .consumerMainThread(S2CBossMaxHPacket::handle)
                .add();
        // SpellListMessage decodes through its constructor and encodes with write, unlike the
        // encode and decode methods the other packets use.
        CHANNEL.messageBuilder(SpellListMessage.class, id())
                .encoder(SpellListMessage::write)
                .decoder(SpellListMessage::new)
                .consumerMainThread(SpellListMessage::handle)
                .add();
        CHANNEL.messageBuilder(S2CBossSwapPacket.class, id())
                .encoder(S2CBossSwapPacket::encode)
                .decoder(S2CBossSwapPacket::decode)
                .consumerMainThread(S2CBossSwapPacket::handle)
                .add();
        CHANNEL.messageBuilder(ClientDieStatePacket.class, id())
                .encoder(ClientDieStatePacket::encode)
                .decoder(ClientDieStatePacket::decode)
                .consumerMainThread(ClientDieStatePacket::handle)
                .add();
    }

    /* Client -> Server */
    public static <MSG> void sendToServer(MSG message) {
        CHANNEL.sendToServer(message);
    }

    /* Server -> Target Client */
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        // The distributor calls the supplier to pick this one player's connection.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    /* Server -> All Clients */
    public static <MSG> void sendToAllClients(MSG message) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), message);
    }

    /* Server -> Clients Tracking Entity */
    public static <MSG> void sendToTrackingClients(MSG message, Entity entity) {
        // Sending is skipped unless m_9236_() returns a ServerLevel, so passing an entity that
        // belongs to any other level does nothing.
        if (entity.m_9236_() instanceof ServerLevel) {
            CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity), message);
        }
    }
}
