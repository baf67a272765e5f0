// Stand-in for Minecraft's NbtIo: writes and reads a compound tag as binary NBT (type id, name, payload).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.UUID;

/**
 * The root compound is written and read as its bare payload, with no leading type id or empty
 * name, unlike Minecraft, which writes both before the payload and expects them when reading; so
 * data written by one cannot be read by the other.
 */
public class NbtIo {
    /** write */
    public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException {
        writePayload(tag, out);
    }

    /** read */
    public static CompoundTag m_128928_(DataInput in) throws IOException {
        return (CompoundTag) readPayload((byte) 10, in);
    }

    private static void writePayload(Object value, DataOutput out) throws IOException {
        if (value instanceof CompoundTag compound) {
            for (String key : compound.m_128431_()) {
                Object entry = compound.raw(key);
                out.writeByte(CompoundTag.idOf(entry));
                out.writeUTF(key);
                writePayload(entry, out);
            }
            out.writeByte(0);
        } else if (value instanceof ListTag list) {
            out.writeByte(list.m_7264_());
            out.writeInt(list.size());
            for (Tag element : list) writePayload(element, out);
        } else if (value instanceof UUID uuid) {
            writePayload(new IntArrayTag(new int[]{(int) (uuid.getMostSignificantBits() >> 32), (int) uuid.getMostSignificantBits(),
                    (int) (uuid.getLeastSignificantBits() >> 32), (int) uuid.getLeastSignificantBits()}), out);
        } else if (value instanceof IntArrayTag array) {
            out.writeInt(array.values().length);
            for (int i : array.values()) out.writeInt(i);
        } else if (value instanceof StringTag string) {
            out.writeUTF(string.value());
        } else if (value instanceof Byte b) {
            out.writeByte(b);
        } else if (value instanceof Integer i) {
            out.writeInt(i);
        } else if (value instanceof Long l) {
            out.writeLong(l);
        } else if (value instanceof Float f) {
            out.writeFloat(f);
        } else if (value instanceof Double d) {
            out.writeDouble(d);
        } else {
            out.writeUTF(String.valueOf(value));
        }
    }

    private static Object readPayload(byte id, DataInput in) throws IOException {
        switch (id) {
            case 1: return in.readByte();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 9: {
                byte type = in.readByte();
                ListTag list = new ListTag();
                for (int i = in.readInt(); i > 0; i--) list.add((Tag) readPayload(type, in));
                return list;
            }
            case 10: {
                CompoundTag compound = new CompoundTag();
                for (byte type = in.readByte(); type != 0; type = in.readByte()) {
                    String key = in.readUTF();
                    compound.putRaw(key, readPayload(type, in));
                }
                return compound;
            }
            case 11: {
                int[] values = new int[in.readInt()];
                for (int i = 0; i < values.length; i++) values[i] = in.readInt();
                return new IntArrayTag(values);
            }
            default: return new StringTag(in.readUTF());
        }
    }
}
