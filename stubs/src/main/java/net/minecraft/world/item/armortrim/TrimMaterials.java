// Stand-in for Minecraft's TrimMaterials: the material key this mod names.
package net.minecraft.world.item.armortrim;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class TrimMaterials {
    /** the trim material elite sentries wear */
    public static final ResourceKey<TrimMaterial> f_266071_ = ResourceKey.m_135785_(Registries.f_266076_, new ResourceLocation("f_266071_"));
}
