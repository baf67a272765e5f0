/*
 * Sends a UUID and a float to the receiving side, where handle stores the float in
 * BossbarManager.clientHurtNums under that UUID. decode must read the UUID and then the float, the
 * same order encode writes them.
 */
package org.syrora.interlace_spellweaves.network.bossbar;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.syrora.interlace_spellweaves.util.BossbarManager;

public class S2CBossHurtPacket {

    private final UUID bossId;
    private final float hurtNum;

    public S2CBossHurtPacket(UUID bossId, float hurtNum) {
        this.bossId = bossId;
        this.hurtNum = hurtNum;
    }

    public static S2CBossHurtPacket decode(FriendlyByteBuf buf) {
        UUID id = buf.m_130259_();
        float hp = buf.readFloat();
        return new S2CBossHurtPacket(id, hp);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(bossId);
        buf.writeFloat(hurtNum);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The put is queued onto the main thread with enqueueWork instead of running on the
        // network thread. A later packet for the same UUID replaces the earlier value.
        ctx.get().enqueueWork(() -> BossbarManager.clientHurtNums.put(bossId, hurtNum));
        ctx.get().setPacketHandled(true);
    }
}
