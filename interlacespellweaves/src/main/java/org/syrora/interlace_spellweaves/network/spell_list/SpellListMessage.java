package org.syrora.interlace_spellweaves.network.spell_list;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.syrora.interlace_spellweaves.capability.SpellList;

/**
 * Carries the whole SpellList capability as NBT. The client loads it into its local player's
 * SpellList.
 */
public final class SpellListMessage {
    private CompoundTag capabilityNBT;

    public SpellListMessage(SpellList spellList) {
        this.capabilityNBT = spellList.serializeNBT();
    }

    // A constructor to deserialize the message from a FriendlyByteBuf.
    public SpellListMessage(FriendlyByteBuf buffer) {
        this.capabilityNBT = buffer.m_130260_();
    }

    // A method to serialize the data in the message to a FriendlyByteBuf.
    public void write(FriendlyByteBuf buffer) {
        buffer.m_130079_(this.capabilityNBT);
    }

    // A method to handle the message.
    public void handle(Supplier<NetworkEvent.Context> context) {
        // Handler runs only on the physical client, so enqueueWork and setPacketHandled happen
        // only there.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> Handler.handle(this, context));
    }

    // A static class to handle the message.
    private static class Handler {
        static void handle(SpellListMessage message, Supplier<NetworkEvent.Context> context) {
            context.get().enqueueWork(() -> {
                Player player = Minecraft.m_91087_().f_91074_;
                // Java checks the assert only when the JVM runs with assertions enabled.
                assert player != null;
                SpellList.get(player).deserializeNBT(message.capabilityNBT);
            });
            context.get().setPacketHandled(true);
        }
    }
}
