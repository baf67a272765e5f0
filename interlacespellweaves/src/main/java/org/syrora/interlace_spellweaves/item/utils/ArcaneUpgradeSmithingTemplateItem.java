/*
 * Builds a smithing template item whose fixed texts and empty-slot icons are prepared once as
 * static constants and handed to the vanilla SmithingTemplateItem constructor. Each text is a
 * translatable component made from a category string and a path in the iss_csw namespace, and the
 * icon lists come from two private factories called while the constructor runs.
 */
package org.syrora.interlace_spellweaves.item.utils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.SmithingTemplateItem;

public class ArcaneUpgradeSmithingTemplateItem extends SmithingTemplateItem {

    /**
     * Vanilla texture paths used as placeholder icons: the four armor ones are for the base slot
     * and the ingot one is for the addition slot.
     */
    private static final ResourceLocation EMPTY_SLOT_HELMET = ResourceLocation.parse("item/empty_armor_slot_helmet");
    private static final ResourceLocation EMPTY_SLOT_CHESTPLATE = ResourceLocation.parse("item/empty_armor_slot_chestplate");
    private static final ResourceLocation EMPTY_SLOT_LEGGINGS = ResourceLocation.parse("item/empty_armor_slot_leggings");
    private static final ResourceLocation EMPTY_SLOT_BOOTS = ResourceLocation.parse("item/empty_armor_slot_boots");
    private static final ResourceLocation EMPTY_SLOT_INGOT = ResourceLocation.parse("item/empty_slot_ingot");
    private static final ChatFormatting DESCRIPTION_FORMAT = ChatFormatting.BLUE;
    private static final ChatFormatting TITLE_FORMAT = ChatFormatting.GRAY;
    /**
     * Only the two tooltip lines receive DESCRIPTION_FORMAT, while the two slot descriptions below
     * are left without a format.
     */
    private static final Component ARCANE_UPGRADE_APPLIES_TO = Component.m_237115_(Util.m_137492_(
            "item", ResourceLocation.fromNamespaceAndPath("iss_csw", "smithing_template.arcane_upgrade.applies_to"))
    )
            .m_130940_(DESCRIPTION_FORMAT);
    private static final Component ARCANE_UPGRADE_INGREDIENTS = Component.m_237115_(Util.m_137492_(
            "item", ResourceLocation.fromNamespaceAndPath("iss_csw", "smithing_template.arcane_upgrade.ingredients"))
    )
            .m_130940_(DESCRIPTION_FORMAT);
    private static final Component ARCANE_UPGRADE_BASE_SLOT_DESCRIPTION = Component.m_237115_(Util.m_137492_(
            "item", ResourceLocation.fromNamespaceAndPath("iss_csw", "smithing_template.arcane_upgrade.base_slot_description")
    ));
    private static final Component ARCANE_UPGRADE_ADDITIONS_SLOT_DESCRIPTION = Component.m_237115_(Util.m_137492_(
            "item", ResourceLocation.fromNamespaceAndPath("iss_csw", "smithing_template.arcane_upgrade.additions_slot_description")
    ));
    /**
     * The title uses the upgrade category instead of item and takes TITLE_FORMAT.
     */
    private static final Component ARCANE_UPGRADE = Component.m_237115_(Util.m_137492_(
            "upgrade", ResourceLocation.fromNamespaceAndPath("iss_csw", "arcane_upgrade"))
    )
            .m_130940_(TITLE_FORMAT);

    public ArcaneUpgradeSmithingTemplateItem() {
        // Argument order follows the superclass: applies-to, ingredients, title, base and addition
        // slot descriptions, then the base and addition icon lists.
        super(
                ARCANE_UPGRADE_APPLIES_TO,
                ARCANE_UPGRADE_INGREDIENTS,
                ARCANE_UPGRADE,
                ARCANE_UPGRADE_BASE_SLOT_DESCRIPTION,
                ARCANE_UPGRADE_ADDITIONS_SLOT_DESCRIPTION,
                createArcaneUpgradeIconList(),
                createArcaneUpgradeMaterialList()
        );
    }
    
    /**
     * Static fields are initialised before any instance is built, so these constants are never
     * null when List.of, which rejects nulls, reads them.
     */
    private static List<ResourceLocation> createArcaneUpgradeIconList() {
        return List.of(EMPTY_SLOT_HELMET, EMPTY_SLOT_CHESTPLATE, EMPTY_SLOT_LEGGINGS, EMPTY_SLOT_BOOTS);
    }

    private static List<ResourceLocation> createArcaneUpgradeMaterialList() {
        return List.of(EMPTY_SLOT_INGOT);
    }
}
