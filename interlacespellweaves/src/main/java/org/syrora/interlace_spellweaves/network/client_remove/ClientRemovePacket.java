/*
 * Client handler for a forced removal. The server sends only the int entity id, and the client
 * looks it up in its current level on the main thread. An unremovable boss is first released from
 * its protections and from the client table, and then the entity goes to
 * EntityUtil.forceRemoveEntity.
 */
package org.syrora.interlace_spellweaves.network.client_remove;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

import org.syrora.interlace_spellweaves.entity.boss.UnRemoveBossEntity;
import org.syrora.interlace_spellweaves.util.EntityUtil;
import org.syrora.interlace_spellweaves.util.remove.UnRemoveBossEntityTable;

/**
 * Tells the client to remove its copy of an entity the server removed by force; an unremovable
 * boss leaves the client table first.
 */
public class ClientRemovePacket {
    private final int entityId;

    public ClientRemovePacket(int entityId) {
        this.entityId = entityId;
    }

    public static void encode(ClientRemovePacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
    }

    public static ClientRemovePacket decode(FriendlyByteBuf buf) {
        return new ClientRemovePacket(buf.readInt());
    }

    public static void handle(ClientRemovePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ClientLevel level = Minecraft.m_91087_().f_91073_;
            // With no level loaded, or no entity under that id on this client, the packet does
            // nothing.
            Entity entity = level == null ? null : level.m_6815_(msg.entityId);
            if (entity == null) {
                return;
            }
            // The boss gets can-die and can-kill set and leaves UnRemoveBossEntityTable before the
            // removal call, so the removal acts on an entity no longer registered as unremovable.
            if (entity instanceof UnRemoveBossEntity boss) {
                boss.setCanDie(true);
                boss.setCanKill(true);
                UnRemoveBossEntityTable.unregisterClient(boss);
            }
            EntityUtil.forceRemoveEntity(level, entity);
        });
        ctx.get().setPacketHandled(true);
    }
}
