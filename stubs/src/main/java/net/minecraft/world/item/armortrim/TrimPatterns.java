// Stand-in for Minecraft's TrimPatterns: the pattern key this mod names.
package net.minecraft.world.item.armortrim;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class TrimPatterns {
    /** the trim pattern elite sentries wear */
    public static final ResourceKey<TrimPattern> f_265866_ = ResourceKey.m_135785_(Registries.f_266063_, new ResourceLocation("f_265866_"));
}
