/*
 * Asks the client to put back a held entity. The UUID finds the UnRemoveBossEntity kept in
 * UnRemoveBossEntityTable's client table, and the int id is used to check whether the level
 * already has an entity in that slot. EntityUtil.forceAddClientEntity runs only when the level
 * exists, the held entity is found, it belongs to that same level and the id is free. Every check
 * that fails returns from the queued task without side effects.
 */
package org.syrora.interlace_spellweaves.network.client_restore;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

import org.syrora.interlace_spellweaves.entity.boss.UnRemoveBossEntity;
import org.syrora.interlace_spellweaves.util.EntityUtil;
import org.syrora.interlace_spellweaves.util.remove.UnRemoveBossEntityTable;

public class ClientRestoreEntityPacket {
    private final int entityId;
    private final UUID entityUuid;

    public ClientRestoreEntityPacket(int entityId, UUID entityUuid) {
        this.entityId = entityId;
        this.entityUuid = entityUuid;
    }

    public static void encode(ClientRestoreEntityPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.m_130077_(msg.entityUuid);
    }

    public static ClientRestoreEntityPacket decode(FriendlyByteBuf buf) {
        return new ClientRestoreEntityPacket(buf.readInt(), buf.m_130259_());
    }

    public static void handle(ClientRestoreEntityPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft minecraft = Minecraft.m_91087_();
            ClientLevel level = minecraft.f_91073_;
            if (level == null) {
                return;
            }

            // The UUID lookup has to succeed. A null result means the client holds nothing to
            // restore for this entity.
            UnRemoveBossEntity pending = UnRemoveBossEntityTable.getClient(msg.entityUuid);
            if (pending == null) {
                return;
            }
            // This is an identity comparison. A held entity whose m_9236_ is a different
            // ClientLevel instance is not inserted into the current one.
            if (pending.m_9236_() != level) {
                return;
            }

            // If any entity already occupies this id, adding the held one would give the level two
            // entities with the same id, so the restore is skipped.
            Entity inWorld = level.m_6815_(msg.entityId);
            if (inWorld != null) {
                return;
            }

            EntityUtil.forceAddClientEntity(level, pending);
        });
        ctx.get().setPacketHandled(true);
    }
}
