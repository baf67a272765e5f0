/*
 * Holds tag keys for lookups elsewhere: one item tag under the iss_csw namespace and three damage
 * type tags, one in the forge namespace and two built with the mod's own id helper.
 */
package org.syrora.interlace_spellweaves.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.Item;

import org.syrora.interlace_spellweaves.InterlaceSpellWeaves;

public class ModTags {
    /**
     * 融合法触媒
     */
    public static final TagKey<Item> FUSION_FOCUS =
            ItemTags.create(ResourceLocation.fromNamespaceAndPath("iss_csw", "gunmu_focus"));

    /**
     * This damage type tag is keyed to the shared forge namespace rather than the mod's own, so
     * any data defining forge:is_magic feeds into it.
     */
    public static final TagKey<DamageType> IS_MAGIC =
            TagKey.m_203882_(Registries.f_268580_, ResourceLocation.fromNamespaceAndPath("forge", "is_magic"));

    /**
     * 无视无敌帧的伤害类型
     */
    public static final TagKey<DamageType> BYPASSES_HURT_COOLDOWN = TagKey.m_203882_(Registries.f_268580_,
            InterlaceSpellWeaves.id("bypasses_hurt_cooldown"));

    public static final TagKey<DamageType> IS_BOSS =
            TagKey.m_203882_(Registries.f_268580_, InterlaceSpellWeaves.id("is_boss"));
}
