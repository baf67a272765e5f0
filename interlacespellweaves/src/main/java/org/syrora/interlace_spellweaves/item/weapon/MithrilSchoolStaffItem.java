/*
 * Builds a staff item whose main-hand attribute modifiers are fixed at construction from a school
 * resource and a school-power attribute supplier. The constructor fills an immutable multimap
 * once, and the main-hand modifier lookup returns that same map while every other slot is deferred
 * to the parent. The stored school resource is resolved through SchoolRegistry when asked for. The
 * static helper uses that lookup to report the school of a staff held by an entity.
 */
package org.syrora.interlace_spellweaves.item.weapon;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.item.weapons.AttributeContainer;
import io.redspace.ironsspellbooks.item.weapons.StaffItem;
import io.redspace.ironsspellbooks.item.weapons.StaffTier;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.syrora.interlace_spellweaves.api.registry.RegistrySchool;

public class MithrilSchoolStaffItem
		extends StaffItem {
	/**
	 * Built once in the constructor and immutable, so the main-hand modifiers cannot change
	 * afterwards.
	 */
	private final Multimap<Attribute, AttributeModifier> defaultModifiers;
	private static final double SCHOOL_POWER_BONUS = 0.1;
	private static final float STAFF_DAMAGE = 7.0f;
	private static final float STAFF_SPEED = -3.0f;
	private final ResourceLocation schoolResource;

	public MithrilSchoolStaffItem(Item.Properties pProperties, ResourceLocation school, Supplier<Attribute> school_power) {
		// The tier gets an empty AttributeContainer array, so the staff's extra attributes come
		// only from the map built below.
		super(pProperties, new StaffTier(STAFF_DAMAGE, STAFF_SPEED, new AttributeContainer[0]));
		ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
		// STAFF_DAMAGE and STAFF_SPEED also feed the StaffTier above.
		builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", STAFF_DAMAGE, AttributeModifier.Operation.ADDITION));
		builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", STAFF_SPEED, AttributeModifier.Operation.ADDITION));
		// Every staff gets a 0.1 MULTIPLY_BASE cast-time reduction; MULTIPLY_BASE adds base times
		// amount, so a base of 1.0 gains 0.1.
		builder.put(AttributeRegistry.CAST_TIME_REDUCTION.get(), new AttributeContainer(AttributeRegistry.CAST_TIME_REDUCTION, 0.1, AttributeModifier.Operation.MULTIPLY_BASE).createModifier(EquipmentSlot.MAINHAND.m_20751_()));
		// The school is compared by reference to RegistrySchool.FUSION_RESOURCE. That school gets
		// a 0.12 spell-power bonus and never calls school_power.get(). Any other school gets
		// SCHOOL_POWER_BONUS on its own attribute plus a smaller 0.07 spell-power bonus.
		if (school == RegistrySchool.FUSION_RESOURCE) { builder.put(AttributeRegistry.SPELL_POWER.get(), new AttributeContainer(AttributeRegistry.SPELL_POWER, 0.12, AttributeModifier.Operation.MULTIPLY_BASE).createModifier(EquipmentSlot.MAINHAND.m_20751_())); } else {
			builder.put(school_power.get(), new AttributeContainer(school_power, SCHOOL_POWER_BONUS, AttributeModifier.Operation.MULTIPLY_BASE).createModifier(EquipmentSlot.MAINHAND.m_20751_()));
			builder.put(AttributeRegistry.SPELL_POWER.get(), new AttributeContainer(AttributeRegistry.SPELL_POWER, 0.07, AttributeModifier.Operation.MULTIPLY_BASE).createModifier(EquipmentSlot.MAINHAND.m_20751_()));
		}
		this.defaultModifiers = builder.build();
		this.schoolResource = school;
	}

	@NotNull
	public Multimap<Attribute, AttributeModifier> m_7167_(@NotNull EquipmentSlot pEquipmentSlot) {
		// Only the main hand sees the staff's modifiers; other slots get whatever the parent
		// returns.
		return (pEquipmentSlot == EquipmentSlot.MAINHAND) ? this.defaultModifiers : super.m_7167_(pEquipmentSlot);
	}
	public ResourceLocation getSchoolResource() {
		return this.schoolResource;
	}
	@Nullable
	public SchoolType getSchool() {
		return SchoolRegistry.getSchool(this.schoolResource);
	}
	@Nullable
	public static SchoolType getEquippedSchool(LivingEntity livingEntity) {
		if (livingEntity == null)
			return null;
		ItemStack mainHand = livingEntity.m_21205_();
		if (mainHand.m_41720_() instanceof MithrilSchoolStaffItem staff)
			return staff.getSchool();
		mainHand = livingEntity.m_21206_();
		if (mainHand.m_41720_() instanceof MithrilSchoolStaffItem staff)
			return staff.getSchool();
		return null;
	}

	public void m_7373_(@NotNull ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
		// The description line is added before the parent's lines, so it shows first.
		tooltip.add(Component.m_237115_(m_5671_(stack) + ".desc").m_130940_(ChatFormatting.GOLD));
		super.m_7373_(stack, world, tooltip, flag);
	}
}
