// Stand-in for Iron's ModTags: the tags this mod names.
package io.redspace.ironsspellbooks.util;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

public class ModTags {
    public static final TagKey<EntityType<?>> CANT_ROOT = TagKey.m_203882_(ResourceKey.<EntityType<?>>m_135788_(new ResourceLocation("entity_type")), new ResourceLocation("irons_spellbooks", "cant_root"));
}
