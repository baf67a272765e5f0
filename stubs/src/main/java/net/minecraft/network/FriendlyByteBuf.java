// Stand-in for Minecraft's FriendlyByteBuf: a netty heap buffer, filled from the buffer it wraps, with the
// UUID and NBT codecs the mod calls.
package net.minecraft.network;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
        // Copies the source's readable bytes into a buffer of its own, so later reads and writes
        // here never touch the source, unlike Minecraft's FriendlyByteBuf, which delegates to the
        // buffer it wraps.
        writeBytes(source);
    }

    /** writeUUID */
    public FriendlyByteBuf m_130077_(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    /** readUUID */
    public UUID m_130259_() {
        return new UUID(readLong(), readLong());
    }

    /** writeNbt: a null tag is written as absent. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        // A boolean presence flag comes first, where Minecraft writes a null tag as a single
        // end-tag byte, so these bytes do not match its format.
        writeBoolean(tag != null);
        if (tag != null) {
            try {
                NbtIo.m_128941_(tag, new ByteBufOutputStream(this));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return this;
    }

    /** readNbt */
    public CompoundTag m_130260_() {
        if (!readBoolean()) {
            return null;
        }
        try {
            return NbtIo.m_128928_(new ByteBufInputStream(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** writeResourceLocation */
    public FriendlyByteBuf m_130085_(net.minecraft.resources.ResourceLocation location) {
        byte[] bytes = location.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        // The length is a four-byte int, where Minecraft's writeUtf uses a VarInt prefix.
        writeInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    /** readResourceLocation */
    public net.minecraft.resources.ResourceLocation m_130281_() {
        byte[] bytes = new byte[readInt()];
        readBytes(bytes);
        return new net.minecraft.resources.ResourceLocation(new String(bytes, java.nio.charset.StandardCharsets.UTF_8));
    }
}
