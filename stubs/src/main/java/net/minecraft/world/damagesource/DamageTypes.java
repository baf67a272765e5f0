// Stand-in for Minecraft's DamageTypes: the damage type keys this mod names.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    /** IN_FIRE */
    public static final ResourceKey<DamageType> f_268566_ = key("in_fire");
    /** IN_WALL */
    public static final ResourceKey<DamageType> f_268612_ = key("in_wall");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(name));
    }
}
