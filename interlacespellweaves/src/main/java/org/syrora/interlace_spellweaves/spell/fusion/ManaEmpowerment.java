/*
 * Defines a fusion-school spell with a minimum rarity of legendary and three levels, whose effect
 * is an item attribute bonus rather than a cast. When an item attribute event arrives for the slot
 * the item normally occupies, applyAttributeModifiers adds an additive REDUCE_ARMOR modifier. Its
 * amount comes from improvePower, which doubles the scaled level. getUniqueInfo reports that same
 * amount under the add_armor_imbued key, so the shown and applied numbers match.
 */
package org.syrora.interlace_spellweaves.spell.fusion;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.config.SpellConfigManager;
import io.redspace.ironsspellbooks.api.config.SpellConfigParameter;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.Utils;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.ItemAttributeModifierEvent;

import org.syrora.interlace_spellweaves.api.registry.RegistryAttribute;
import org.syrora.interlace_spellweaves.api.registry.RegistrySchool;
import org.syrora.interlace_spellweaves.api.spells.UnUseAbleSpell;
import org.syrora.interlace_spellweaves.util.EnchantmentUtils;

public class ManaEmpowerment extends UnUseAbleSpell {
    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("iss_csw", "mana_empowerment");
    /**
     * Seed that EnchantmentUtils combines with the slot and the number 2 to build the UUID of the
     * modifier this spell adds.
     */
    public static final UUID BASE_POWER_UUID = UUID.fromString("53a08d69-6e45-391a-1a7d-7df3419594cd");
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.LEGENDARY)
            .setSchoolResource(RegistrySchool.FUSION_RESOURCE)
            .setMaxLevel(3)
            .setCooldownSeconds(15)
            .build();

    /**
     * Mana cost starts at 55 and rises by 20 per level, and spell power starts at 1 and rises by 1
     * per level; castTime 0 goes with the instant cast type.
     */
    public ManaEmpowerment() {
        this.manaCostPerLevel = 20;
        this.baseSpellPower = 1;
        this.spellPowerPerLevel = 1;
        this.castTime = 0;
        this.baseManaCost = 55;
    }

    @Override
    public ResourceLocation getSpellResource() {
        return spellId;
    }

    @Override
    public DefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        // The first line passes the same doubled improvePower value that is applied to
        // REDUCE_ARMOR, formatted by stringTruncation with 0 as the second argument; the second is
        // the fixed un_use text.
        return List.of(
                Component.m_237110_("ui.iss_csw.add_armor_imbued", Utils.stringTruncation(improvePower(spellLevel), 0)),
                Component.m_237115_("ui.iss_csw.un_use"));
    }

    @Override
    public CastType getCastType() {
        return CastType.INSTANT;
    }

    public int improvePower(int level) {
        // The int cast happens before the doubling, so the result is always even. With a
        // multiplier of 1.5, level 3 gives 4.5, which truncates to 4 and returns 8; level 1 gives
        // 1.5, then 1, then 2.
        return (int) (level * ((Double) SpellConfigManager.getSpellConfigValue(this, SpellConfigParameter.POWER_MULTIPLIER)).floatValue()) * 2;
    }

    @Override
    public void applyAttributeModifiers(ItemAttributeModifierEvent event, int spellLevel) {
        final ItemStack stack = event.getItemStack();
        final EquipmentSlot itemDefaultSlot = LivingEntity.m_147233_(stack);
        final EquipmentSlot currentSlot = event.getSlotType();
        // Returns early unless the event's slot equals the one m_147233_ gives for this stack, so
        // the modifier is added in that single slot only.
        if (currentSlot != itemDefaultSlot) return;
        UUID finalUuid = EnchantmentUtils.getSlotSpecificUUID(BASE_POWER_UUID, currentSlot, 2);

        AttributeModifier modifier = new AttributeModifier(
                finalUuid,
                "-",
                improvePower(spellLevel),
                AttributeModifier.Operation.ADDITION
        );
        // The doubled amount is added as a flat ADDITION to REDUCE_ARMOR; level 2 with a
        // multiplier of 1.0 adds 4.
        event.addModifier(RegistryAttribute.REDUCE_ARMOR.get(), modifier);
    }
}
