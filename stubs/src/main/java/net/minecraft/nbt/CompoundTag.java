// Stand-in for Minecraft's CompoundTag: named NBT values. Numbers, strings and UUIDs are kept as values with
// their NBT type ids (1 byte, 3 int, 4 long, 5 float, 6 double, 8 string, 10 compound, 9 list, 11 int array).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Values are kept as plain Java objects rather than tags, and get turns a string into a fresh
 * string tag on each call, where Minecraft stores and returns one tag. A UUID put here stays a
 * UUID object until it is written and read back, when it becomes a four-int array tag; the two
 * forms hold the same UUID but never compare equal, and neither do two read-back arrays, whereas
 * Minecraft stores the int array from the start and compares arrays by content.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    static byte idOf(Object value) {
        if (value instanceof Tag tag) return tag.m_7060_();
        if (value instanceof Byte) return 1;
        if (value instanceof Integer) return 3;
        if (value instanceof Long) return 4;
        if (value instanceof Float) return 5;
        if (value instanceof Double) return 6;
        if (value instanceof String) return 8;
        if (value instanceof UUID) return 11;
        return 0;
    }

    @Override
    public byte m_7060_() {
        return 10;
    }

    Object raw(String key) {
        return values.get(key);
    }

    void putRaw(String key, Object value) {
        values.put(key, value instanceof StringTag string ? string.value() : value);
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.m_6426_() : value));
        return copy;
    }

    /** getAllKeys */
    public Set<String> m_128431_() {
        return values.keySet();
    }

    /** contains(key) */
    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    /** contains(key, type); 99 is any number. */
    public boolean m_128425_(String key, int type) {
        byte id = idOf(values.get(key));
        return id == type || type == 99 && id >= 1 && id <= 6;
    }

    /** remove */
    public void m_128473_(String key) {
        values.remove(key);
    }

    /** put */
    public Tag m_128365_(String key, Tag value) {
        values.put(key, value);
        return value;
    }

    /** putInt */
    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    /** putFloat */
    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    /** putDouble */
    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    /** putByte */
    public void m_128344_(String key, byte value) {
        values.put(key, value);
    }

    /** putBoolean */
    public void m_128379_(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    /** putString */
    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    /** putUUID */
    public void m_128362_(String key, UUID value) {
        values.put(key, value);
    }

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    /** getInt */
    public int m_128451_(String key) {
        return number(key).intValue();
    }

    /** getFloat */
    public float m_128457_(String key) {
        return number(key).floatValue();
    }

    /** getDouble */
    public double m_128459_(String key) {
        return number(key).doubleValue();
    }

    /** getByte */
    public byte m_128445_(String key) {
        return number(key).byteValue();
    }

    /** getBoolean */
    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    /** getString */
    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    /** hasUUID */
    public boolean m_128403_(String key) {
        return values.get(key) instanceof UUID || values.get(key) instanceof IntArrayTag array && array.values().length == 4;
    }

    /** getUUID: a UUID is kept as four ints once read from NBT. */
    public UUID m_128342_(String key) {
        if (values.get(key) instanceof IntArrayTag array) {
            int[] v = array.values();
            return new UUID((long) v[0] << 32 | v[1] & 0xFFFFFFFFL, (long) v[2] << 32 | v[3] & 0xFFFFFFFFL);
        }
        return (UUID) values.get(key);
    }

    /** get: a tag, or a string as a string tag; null when absent. */
    public Tag m_128423_(String key) {
        Object value = values.get(key);
        return value instanceof String string ? StringTag.m_129297_(string) : value instanceof Tag tag ? tag : null;
    }

    /** getCompound */
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /** getList(key, element type) */
    public ListTag m_128437_(String key, int type) {
        return values.get(key) instanceof ListTag list && (list.isEmpty() || list.m_7264_() == type) ? list : new ListTag();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && other.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
