// Stand-in for Minecraft's DamageTypeTags: the vanilla damage type tags this mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    /** BYPASSES_ARMOR */
    public static final TagKey<DamageType> f_268490_ = create("bypasses_armor");
    /** BYPASSES_ENCHANTMENTS */
    public static final TagKey<DamageType> f_268413_ = create("bypasses_enchantments");
    /** BYPASSES_EFFECTS */
    public static final TagKey<DamageType> f_268437_ = create("bypasses_effects");
    /** BYPASSES_RESISTANCE */
    public static final TagKey<DamageType> f_268630_ = create("bypasses_resistance");
    /** WITCH_RESISTANT_TO */
    public static final TagKey<DamageType> f_268731_ = create("witch_resistant_to");

    /** IS_EXPLOSION */
    public static final TagKey<DamageType> f_268415_ = create("is_explosion");
    /** IS_FALL */
    public static final TagKey<DamageType> f_268549_ = create("is_fall");

    private static TagKey<DamageType> create(String name) {
        return TagKey.m_203882_(Registries.f_268580_, new ResourceLocation(name));
    }
    /** IS_FIRE */
    public static final TagKey<DamageType> f_268745_ = create("is_fire");
}
