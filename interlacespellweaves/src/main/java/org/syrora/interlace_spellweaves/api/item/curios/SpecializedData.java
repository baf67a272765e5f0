/*
 * Stores an optional spell school id on an item stack under one NBT key, encoded through a record
 * codec. Reads fall back to NONE when the key is absent or decoding fails. Writing null data, or
 * data with no school, removes the key instead of storing anything. Instance methods turn the id
 * back into a SchoolType through SchoolRegistry and build tooltip text from it.
 */
package org.syrora.interlace_spellweaves.api.item.curios;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record SpecializedData(ResourceLocation school) {
    public static final String NBT = "iss_csw:specialized_data";
    public static final Codec<SpecializedData> CODEC = RecordCodecBuilder.create(builder -> builder
            .group(ResourceLocation.f_135803_.fieldOf("school").forGetter(SpecializedData::school))
            .apply(builder, SpecializedData::new));
    /**
     * A shared empty value with a null school, for which getSchool returns null, hasSchool returns
     * false and the tooltip methods show no affinity or nothing.
     */
    public static final SpecializedData NONE = new SpecializedData((ResourceLocation) null);

    public SpecializedData(SchoolType schoolType) {
        // A null schoolType gives a null id, so the result is equal to NONE.
        this(schoolType == null ? null : schoolType.getId());
    }
    //region 静态方法
    /**
     * 读出数据
     */
    public static SpecializedData getSpecializedData(ItemStack stack) {
        var tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(NBT)) {
            return SpecializedData.NONE;
        }
        // A malformed stored entry decodes to NONE instead of throwing.
        return CODEC.parse(NbtOps.f_128958_, tag.m_128423_(NBT)).result().orElse(SpecializedData.NONE);
    }

    /**
     * 设置物品的专精学派
     */
    public static void setSpecializedData(ItemStack stack, SchoolType schoolType) {
        set(stack, new SpecializedData(schoolType));
    }

    /**
     * 设置物品专精学派的数据
     */
    public static void set(ItemStack stack, SpecializedData data) {
        // Null data or a null school clears the entry, so NONE is never written, and the inner
        // guard avoids touching a tag that does not exist.
        if (data == null || data.school() == null) {
            if (stack.m_41783_() != null) {
                stack.m_41783_().m_128473_(NBT);
            }
            return;
        }
        // If encoding fails, an empty CompoundTag is stored, and getSpecializedData later reads it
        // back as NONE.
        stack.m_41784_().m_128365_(NBT, CODEC.encodeStart(NbtOps.f_128958_, data).result()
                .orElseGet(CompoundTag::new));
    }

    /**
     * 物品是否有专精学派记录
     */
    public static boolean hasSpecializedData(ItemStack stack) {
        return stack.m_41783_() != null && stack.m_41783_().m_128441_(NBT);
    }
    //endregion

    //region 实例方法
    public SchoolType getSchool() {
        // Only a null id returns null directly; any other id is handed to SchoolRegistry as it is.
        return this.school == null ? null : SchoolRegistry.getSchool(this.school);
    }

    public boolean hasSchool(SchoolType school) {
        // Compares ids, so the result is false when either side is null, including for NONE.
        return this.school != null && school != null && this.school.equals(school.getId());
    }

    /**
     * Ignores this instance's school and just builds a new value from the argument.
     */
    public SpecializedData withSchool(SchoolType school) {
        return new SpecializedData(school);
    }

    /**
     * 获取专精学派的名称
     */
    public String getNameForItem() {
        var school = this.getSchool();
        return school == null ? Component.m_237115_("tooltip.irons_spellbooks.no_affinity").getString() : school.getDisplayName().getString();
    }

    public List<MutableComponent> getDescriptionComponent() {
        var school = this.getSchool();
        if (school != null) {
            var schoolName = school.getDisplayName().m_6881_().m_130948_(school.getDisplayName().m_7383_());
            // The translated line takes the school name as its argument and gets YELLOW
            // formatting.
            return List.of(Component.m_237110_("tooltip.iss_csw.specialized_schools", schoolName)
                    .m_130940_(ChatFormatting.YELLOW));
        }
        // An empty list when no school resolves, so callers can append the result unconditionally.
        return List.of();
    }
    //endregion
}
