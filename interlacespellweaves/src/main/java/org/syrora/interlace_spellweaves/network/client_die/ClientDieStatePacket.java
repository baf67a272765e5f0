/*
 * Carries one int entity id. On receipt, on the main thread, it looks that id up in the current
 * client level and passes the entity to LivingEntityDieHelper.applyDieState if it is a
 * LivingEntity. A missing level, an unknown id or a non-living entity ends the task with no
 * effect.
 */
package org.syrora.interlace_spellweaves.network.client_die;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.NetworkEvent;

import org.syrora.interlace_spellweaves.util.klass.LivingEntityDieHelper;

public class ClientDieStatePacket {
    private final int entityId;

    public ClientDieStatePacket(int entityId) {
        this.entityId = entityId;
    }

    public static void encode(ClientDieStatePacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
    }

    public static ClientDieStatePacket decode(FriendlyByteBuf buf) {
        return new ClientDieStatePacket(buf.readInt());
    }

    public static void handle(ClientDieStatePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft minecraft = Minecraft.m_91087_();
            ClientLevel level = minecraft.f_91073_;
            // The client level can be null, for example before a world is joined. In that case the
            // id cannot be resolved, so the packet does nothing.
            if (level != null) {
                Entity entity = level.m_6815_(msg.entityId);
                // The pattern match skips a null result as well as an entity that is not living,
                // so applyDieState never receives null.
                if (entity instanceof LivingEntity living) {
                    LivingEntityDieHelper.applyDieState(living);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
