/*
 * Sends a UUID and a float that handle stores in BossbarManager.clientMaxHPs under that UUID.
 * encode and decode are static and take the message explicitly, and they must keep the same field
 * order: UUID, then float.
 */
package org.syrora.interlace_spellweaves.network.bossbar;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.syrora.interlace_spellweaves.util.BossbarManager;

public class S2CBossMaxHPacket {
    private final UUID bossUUID;
    private final float maxHP;

    public S2CBossMaxHPacket(UUID bossUUID, float maxHP) {
        this.bossUUID = bossUUID;
        this.maxHP = maxHP;
    }

    public static void encode(S2CBossMaxHPacket msg, FriendlyByteBuf buffer) {
        buffer.m_130077_(msg.bossUUID);
        buffer.writeFloat(msg.maxHP);
    }

    public static S2CBossMaxHPacket decode(FriendlyByteBuf buffer) {
        UUID bossUUID = buffer.m_130259_();
        float maxHP = buffer.readFloat();
        return new S2CBossMaxHPacket(bossUUID, maxHP);
    }

    public static void handle(S2CBossMaxHPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The put is queued onto the main thread and then runs only on a client distribution. On a
        // dedicated server the packet is still marked handled, but the map is not touched.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT, () -> () -> BossbarManager.clientMaxHPs.put(msg.bossUUID, msg.maxHP)
        ));
        ctx.setPacketHandled(true);
    }
}
