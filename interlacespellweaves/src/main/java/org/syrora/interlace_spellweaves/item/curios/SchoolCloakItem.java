/*
 * Makes a body-slot curio tied to one spell school by its ResourceLocation, which adds a
 * MULTIPLY_BASE spell-power modifier when worn. Static helpers take the first cloak in an entity's
 * Curios inventory and resolve its school through SchoolRegistry. They then map that school id's
 * path to a cape texture. hasEquippedSchoolCloak and getEquippedCapeLocation both build on
 * getEquippedSchool, so a cloak whose school id is not registered counts as no cloak.
 */
package org.syrora.interlace_spellweaves.item.curios;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.item.curios.SimpleDescriptiveCurio;
import io.redspace.ironsspellbooks.item.weapons.AttributeContainer;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;
import org.syrora.interlace_spellweaves.InterlaceSpellWeaves;
import org.syrora.interlace_spellweaves.api.registry.RegistrySchool;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class SchoolCloakItem extends SimpleDescriptiveCurio {

    /**
     * Adds 10% of the base value of the supplied school attribute, for every school except fusion.
     */
    private static final double SPELL_POWER_BONUS = 0.1;

    private final ResourceLocation schoolResource;

    public SchoolCloakItem(Item.Properties props, ResourceLocation schoolResource, Supplier<Attribute> powerAttribute) {
        super(props, "body");
        this.schoolResource = schoolResource;
        // The test uses reference equality: only the FUSION_RESOURCE instance itself takes the
        // 0.05 generic SPELL_POWER path and ignores powerAttribute, while an equal but distinct
        // ResourceLocation takes the else branch.
        if (schoolResource == RegistrySchool.FUSION_RESOURCE) {
            this.withAttributes("body", new AttributeContainer(AttributeRegistry.SPELL_POWER, 0.05, AttributeModifier.Operation.MULTIPLY_BASE));
        } else {
            this.withAttributes("body", new AttributeContainer(powerAttribute, SPELL_POWER_BONUS, AttributeModifier.Operation.MULTIPLY_BASE));
        }
    }

    public ResourceLocation getSchoolResource() {
        return this.schoolResource;
    }

    @Nullable
    public SchoolType getSchool() {
        // Returns null when the stored id is not registered in SchoolRegistry.
        return SchoolRegistry.getSchool(this.schoolResource);
    }

    /**
     * 给定实体身上穿的任一 SchoolCloakItem 类型的饰品，返回它对应的 SchoolType；都没有则返回 null
     */
    @Nullable
    public static SchoolType getEquippedSchool(LivingEntity entity) {
        if (entity == null) return null;
        // An entity without a Curios inventory yields null, the same result as wearing no cloak.
        ICuriosItemHandler curios = CuriosApi.getCuriosInventory(entity).orElse(null);
        if (curios == null) return null;

        // Only the first match counts; when several cloaks are worn, the Curios search order
        // decides which school is returned.
        Optional<SlotResult> found = curios.findFirstCurio(s -> s.m_41720_() instanceof SchoolCloakItem);
        // A cloak whose getSchool is null maps to an empty Optional and so returns null.
        return found.map(r -> ((SchoolCloakItem) r.stack().m_41720_()).getSchool()).orElse(null);
    }

    /**
     * 是否穿了任意学派斗篷
     */
    public static boolean hasEquippedSchoolCloak(LivingEntity entity) {
        return getEquippedSchool(entity) != null;
    }

    /**
     * 根据实体当前穿的斗篷对应的学派，返回斗篷贴图；
     * 未穿斗篷或学派没有对应贴图时返回 null。
     */
    @Nullable
    public static ResourceLocation getEquippedCapeLocation(LivingEntity entity) {
        return capeLocationForSchool(getEquippedSchool(entity));
    }

    /**
     * 学派 -> 贴图路径映射。只取学派 id 的路径部分，
     * 例如 ice -> textures/models/cape/ice_cape.png。evocation 的贴图名用缩写 evoca。
     */
    @Nullable
    public static ResourceLocation capeLocationForSchool(@Nullable SchoolType school) {
        if (school == null) return null;
        ResourceLocation schoolId = school.getId();
        // Only the id's path is matched and the namespace is ignored: "ice" gives ice_cape.png,
        // "evocation" gives evoca_cape.png, and any path not listed returns null.
        String name = switch (schoolId.m_135815_()) {
            case "evocation" -> "evoca";
            case "fire", "ice", "lightning", "holy", "ender", "blood", "arcane",
                 "nature", "eldritch" ->
                schoolId.m_135815_();
            case "fusion", "abyss", "mana" -> schoolId.m_135815_();
            default -> null;
        };
        if (name == null) return null;

        // The texture location is built through InterlaceSpellWeaves.id, so every cape resolves
        // under that mod's namespace.
        return InterlaceSpellWeaves.id("textures/models/cape/" + name + "_cape.png");
    }

    @Override
    public List<Component> getSlotsTooltip(List<Component> tooltips, ItemStack stack) {
        // Returns without calling the parent method, so only the description lines are appended
        // and the parent's slot lines are left out.
        tooltips.addAll(this.getDescriptionLines(stack));
        return tooltips;
    }
}
