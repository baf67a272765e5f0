/*
 * Moves client-side boss bar state from one boss id to another. The server encodes both UUIDs, and
 * the client decodes them in the same order. Then, on the main thread, the client carries the
 * sprite, max HP and hurt number across before it starts tracking the new id.
 */
package org.syrora.interlace_spellweaves.network.bossbar;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.syrora.interlace_spellweaves.util.BossbarManager;

/**
 * Server-to-client packet: the boss bar kept under one boss id now belongs to another (a boss
 * put back under a new id keeps its sprite and numbers).
 */
public class S2CBossSwapPacket {
    private final UUID fromId;
    private final UUID toId;

    public S2CBossSwapPacket(UUID fromId, UUID toId) {
        this.fromId = fromId;
        this.toId = toId;
    }

    /**
     * Reads fromId then toId, the order encode writes them; Java evaluates the two constructor
     * arguments left to right.
     */
    public static S2CBossSwapPacket decode(FriendlyByteBuf buf) {
        return new S2CBossSwapPacket(buf.m_130259_(), buf.m_130259_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(fromId);
        buf.m_130077_(toId);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // All three values are fetched before stopTracking runs on fromId, so they still move
        // across if stopping removes their entries. Any value that was absent for fromId stays
        // absent for toId instead of being stored as null.
        ctx.get().enqueueWork(() -> {
            BossbarManager.BossbarSprite sprite = BossbarManager.getSprite(fromId);
            Float maxHP = BossbarManager.clientMaxHPs.get(fromId);
            Float hurtNum = BossbarManager.clientHurtNums.get(fromId);
            BossbarManager.stopTracking(fromId);
            if (sprite != null) BossbarManager.startTracking(toId, sprite);
            if (maxHP != null) BossbarManager.clientMaxHPs.put(toId, maxHP);
            if (hurtNum != null) BossbarManager.clientHurtNums.put(toId, hurtNum);
        });
        ctx.get().setPacketHandled(true);
    }
}
