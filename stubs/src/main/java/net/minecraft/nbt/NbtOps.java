// Stand-in for Minecraft's NbtOps: strings as string tags, maps as compound tags.
package net.minecraft.nbt;

import java.util.Map;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

/**
 * Only strings, compound maps and key lookup are handled here, unlike Minecraft's NbtOps, which
 * also converts numbers, lists and arrays.
 */
public class NbtOps implements DynamicOps<Tag> {
    /** INSTANCE */
    public static final NbtOps f_128958_ = new NbtOps();

    @Override
    public Tag createString(String value) {
        return StringTag.m_129297_(value);
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag string ? DataResult.success(string.value()) : DataResult.error("Not a string: " + input);
    }

    @Override
    public Tag createMap(Map<String, Tag> fields) {
        CompoundTag tag = new CompoundTag();
        fields.forEach(tag::m_128365_);
        return tag;
    }

    @Override
    public DataResult<Tag> get(Tag input, String key) {
        Tag value = input instanceof CompoundTag compound ? compound.m_128423_(key) : null;
        return value == null ? DataResult.error("No key " + key + " in " + input) : DataResult.success(value);
    }
}
