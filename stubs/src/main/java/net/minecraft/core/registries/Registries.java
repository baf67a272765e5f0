// Stand-in for Minecraft's Registries: the registry keys this mod names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.Level;

public class Registries {
    /** CREATIVE_MODE_TAB */
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = ResourceKey.m_135788_(new ResourceLocation("creative_mode_tab"));
    /** DAMAGE_TYPE */
    public static final ResourceKey<Registry<DamageType>> f_268580_ = ResourceKey.m_135788_(new ResourceLocation("damage_type"));
    /** DIMENSION */
    public static final ResourceKey<Registry<Level>> f_256858_ = ResourceKey.m_135788_(new ResourceLocation("dimension"));

    /** TRIM_MATERIAL */
    public static final ResourceKey<Registry<net.minecraft.world.item.armortrim.TrimMaterial>> f_266076_ = ResourceKey.m_135788_(new ResourceLocation("trim_material"));
    /** TRIM_PATTERN */
    public static final ResourceKey<Registry<net.minecraft.world.item.armortrim.TrimPattern>> f_266063_ = ResourceKey.m_135788_(new ResourceLocation("trim_pattern"));
}
