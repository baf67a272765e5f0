// Stand-in for Iron's SchoolRegistry: the school registry, Iron's nine schools (registered when Iron's loads) and
// the lookup by id.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.registries.SoundRegistry;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public class SchoolRegistry {
    public static final ResourceKey<Registry<SchoolType>> SCHOOL_REGISTRY_KEY = ResourceKey.m_135788_(new ResourceLocation("irons_spellbooks", "schools"));

    public static final ResourceLocation FIRE_RESOURCE = register("fire", ChatFormatting.GOLD, AttributeRegistry.FIRE_SPELL_POWER);
    public static final ResourceLocation ICE_RESOURCE = register("ice", ChatFormatting.AQUA, AttributeRegistry.ICE_SPELL_POWER);
    public static final ResourceLocation LIGHTNING_RESOURCE = register("lightning", ChatFormatting.BLUE, AttributeRegistry.LIGHTNING_SPELL_POWER);
    public static final ResourceLocation HOLY_RESOURCE = register("holy", ChatFormatting.YELLOW, AttributeRegistry.HOLY_SPELL_POWER);
    public static final ResourceLocation ENDER_RESOURCE = register("ender", ChatFormatting.LIGHT_PURPLE, AttributeRegistry.ENDER_SPELL_POWER);
    public static final ResourceLocation BLOOD_RESOURCE = register("blood", ChatFormatting.DARK_RED, AttributeRegistry.BLOOD_SPELL_POWER);
    public static final ResourceLocation EVOCATION_RESOURCE = register("evocation", ChatFormatting.WHITE, AttributeRegistry.EVOCATION_SPELL_POWER);
    public static final ResourceLocation NATURE_RESOURCE = register("nature", ChatFormatting.GREEN, AttributeRegistry.NATURE_SPELL_POWER);
    public static final ResourceLocation ELDRITCH_RESOURCE = register("eldritch", ChatFormatting.DARK_PURPLE, AttributeRegistry.ELDRITCH_SPELL_POWER);

    public static final Supplier<IForgeRegistry<SchoolType>> REGISTRY = SchoolRegistry::REGISTRY;

    public static IForgeRegistry<SchoolType> REGISTRY() {
        return ForgeRegistry.of(SCHOOL_REGISTRY_KEY);
    }

    public static SchoolType getSchool(ResourceLocation id) {
        return REGISTRY().getValue(id);
    }

    private static ResourceLocation register(String name, ChatFormatting color, Supplier<Attribute> power) {
        ResourceLocation id = new ResourceLocation("irons_spellbooks", name);
        // Every school gets the general SPELL_RESIST attribute and the evocation cast sound here,
        // unlike Iron's, where each school has its own resistance attribute and its own cast
        // sound.
        REGISTRY().register(id, new SchoolType(id, ItemTags.create(new ResourceLocation("irons_spellbooks", name + "_focus")),
                Component.m_237115_("school.irons_spellbooks." + name).m_130940_(color), power, AttributeRegistry.SPELL_RESIST,
                SoundRegistry.EVOCATION_CAST, ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("irons_spellbooks", name + "_magic"))));
        return id;
    }
}
