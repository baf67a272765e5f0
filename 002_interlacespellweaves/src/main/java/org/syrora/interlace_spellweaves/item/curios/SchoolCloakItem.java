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
    private static final double SPELL_POWER_BONUS = 0.1;

    private final ResourceLocation schoolResource;

    /**
     * powerAttribute is used only when the school is not fusion.
     */
    public SchoolCloakItem(Item.Properties properties, ResourceLocation schoolResource, Supplier<Attribute> powerAttribute) {
        super(properties, "cloak");
        this.schoolResource = schoolResource;
        // Only the RegistrySchool.FUSION_RESOURCE reference itself gets half the bonus (0.05) on
        // general SPELL_POWER.
        if (schoolResource == RegistrySchool.FUSION_RESOURCE){
            withAttributes("cloak",
                    new AttributeContainer(AttributeRegistry.SPELL_POWER, SPELL_POWER_BONUS / 2, AttributeModifier.Operation.MULTIPLY_BASE)
            );
        }
        else {
            withAttributes("cloak",
                    new AttributeContainer(powerAttribute, SPELL_POWER_BONUS, AttributeModifier.Operation.MULTIPLY_BASE)
            );
        }
    }

    public ResourceLocation getSchoolResource() {
        return this.schoolResource;
    }

    @Nullable
    public SchoolType getSchool() {
        return SchoolRegistry.getSchool(this.schoolResource);
    }

    @Nullable
    public static SchoolType getEquippedSchool(LivingEntity entity) {
        // Returns null for a null entity, for no curios inventory, for no cloak, or when the first
        // cloak's school is not registered.
        if (entity == null) {
            return null;
        }

        ICuriosItemHandler curios = CuriosApi.getCuriosInventory(entity).orElse(null);
        if (curios == null) {
            return null;
        }

        // Only the first matching cloak counts.
        Optional<SlotResult> result = curios.findFirstCurio(stack -> stack.m_41720_() instanceof SchoolCloakItem);
        return result.map(slotResult -> ((SchoolCloakItem) slotResult.stack().m_41720_()).getSchool()).orElse(null);
    }

    public static boolean hasEquippedSchoolCloak(LivingEntity entity) {
        // False when a worn cloak's school is not registered.
        return getEquippedSchool(entity) != null;
    }

    @Nullable
    public static ResourceLocation getEquippedCapeLocation(LivingEntity entity) {
        return capeLocationForSchool(getEquippedSchool(entity));
    }

    @Nullable
    public static ResourceLocation capeLocationForSchool(@Nullable SchoolType school) {
        if (school == null) {
            return null;
        }

        // Only the path is matched, not the namespace. "evocation" maps to "evoca", and unlisted
        // schools get no cape. For example, "fire" gives textures/models/cape/fire_cape.png.
        String textureName = switch (school.getId().m_135815_()) {
            case "evocation" -> "evoca";
            case "fire", "ender", "blood", "ice",
                 "eldritch", "lightning", "holy", "nature", "abyss", "arcane", "fusion", "mana" ->
                    school.getId().m_135815_();
            default -> null;
        };
        if (textureName == null) {
            return null;
        }

        return InterlaceSpellWeaves.id("textures/models/cape/" + textureName + "_cape.png");
    }

    @Override
    public List<Component> getSlotsTooltip(List<Component> tooltips, ItemStack stack) {
        // Returns without calling super, so only the description lines are added here.
        tooltips.addAll(getDescriptionLines(stack));
        return tooltips;
    }
}
