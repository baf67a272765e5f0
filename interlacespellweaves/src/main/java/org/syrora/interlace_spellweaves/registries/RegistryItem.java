/*
 * Queues every item of the mod under iss_csw in two styles: most entries are kept as
 * RegistryObject fields for lookup in code, while the per-school cloaks and staffs and the three
 * items of the last static block get no field and can be found only by their registered name.
 * Static fields and both static blocks run top to bottom as the class initializes, so all entries
 * are queued by the time register attaches ITEMS to the bus.
 */
package org.syrora.interlace_spellweaves.registries;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.item.curios.CurioBaseItem;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.syrora.interlace_spellweaves.api.registry.RegistryAttribute;
import org.syrora.interlace_spellweaves.api.registry.RegistrySchool;
import org.syrora.interlace_spellweaves.item.curios.MithrilMilitaryWhistle;
import org.syrora.interlace_spellweaves.item.curios.ProtectionStone;
import org.syrora.interlace_spellweaves.item.curios.SchoolCloakItem;
import org.syrora.interlace_spellweaves.item.curios.SpecializedRing;
import org.syrora.interlace_spellweaves.item.utils.MithrilNugget;
import org.syrora.interlace_spellweaves.item.weapon.MithrilCrossbow;
import org.syrora.interlace_spellweaves.item.weapon.GuDingDao;
import org.syrora.interlace_spellweaves.item.weapon.MithrilDagger;
import org.syrora.interlace_spellweaves.item.weapon.MithrilSchoolStaffItem;
import org.syrora.interlace_spellweaves.item.weapon.SpellbaneGreatblade;
import org.syrora.interlace_spellweaves.item.weapon.tier.ExtendedWeaponTier;
import org.syrora.interlace_spellweaves.item.curios.HecateTshirt;
import org.syrora.interlace_spellweaves.item.weapon.LegionnaireFlambergeItem;
import org.syrora.interlace_spellweaves.item.utils.EldritchBrewItem;
import org.syrora.interlace_spellweaves.item.utils.ArcaneUpgradeSmithingTemplateItem;
import org.syrora.interlace_spellweaves.item.HighEvokerSpellBook;
import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.registries.ItemRegistry;
import net.minecraft.world.item.crafting.Ingredient;

public class RegistryItem {
    /**
     * Has to precede MITHRIL_NUGGET and both static blocks, which all call ITEMS.register during
     * class initialization; placed later, it would still be null when they run.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "iss_csw");

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }

    public static final RegistryObject<Item> MITHRIL_NUGGET = ITEMS.register("mithril_nugget", () -> new MithrilNugget(new Item.Properties()));

    static {
        // Ten calls make twenty items: nine schools take Iron's school resources and spell-power
        // attributes and the last takes this mod's fusion school and F_SPELL_POWER. A repeated
        // school name would repeat both ids, which the register refuses.
        school("fire", SchoolRegistry.FIRE_RESOURCE, AttributeRegistry.FIRE_SPELL_POWER);
        school("ice", SchoolRegistry.ICE_RESOURCE, AttributeRegistry.ICE_SPELL_POWER);
        school("lightning", SchoolRegistry.LIGHTNING_RESOURCE, AttributeRegistry.LIGHTNING_SPELL_POWER);
        school("holy", SchoolRegistry.HOLY_RESOURCE, AttributeRegistry.HOLY_SPELL_POWER);
        school("ender", SchoolRegistry.ENDER_RESOURCE, AttributeRegistry.ENDER_SPELL_POWER);
        school("blood", SchoolRegistry.BLOOD_RESOURCE, AttributeRegistry.BLOOD_SPELL_POWER);
        school("evocation", SchoolRegistry.EVOCATION_RESOURCE, AttributeRegistry.EVOCATION_SPELL_POWER);
        school("nature", SchoolRegistry.NATURE_RESOURCE, AttributeRegistry.NATURE_SPELL_POWER);
        school("eldritch", SchoolRegistry.ELDRITCH_RESOURCE, AttributeRegistry.ELDRITCH_SPELL_POWER);
        school("fusion", RegistrySchool.FUSION_RESOURCE, RegistryAttribute.F_SPELL_POWER);
    }

    /** A cloak and a mithril staff of the school. */
    private static void school(String name, ResourceLocation school, Supplier<Attribute> power) {
        // Ids come from the school name, so "ice" gives ice_cloak here and mithril_ice_staff
        // below. The lambdas capture school and power, and power is passed on as a Supplier, so
        // the attribute is not read at this point.
        ITEMS.register(name + "_cloak", () -> new SchoolCloakItem(new Item.Properties(), school, power));
        ITEMS.register("mithril_" + name + "_staff", () -> new MithrilSchoolStaffItem(new Item.Properties(), school, power));
    }

    public static final RegistryObject<MithrilCrossbow> MITHRIL_CROSSBOW = ITEMS.register("mithril_crossbow", () -> new MithrilCrossbow(new Item.Properties()));
    /**
     * WHISTLE and T_SHIRT are typed as CurioBaseItem and MITHRIL_CROSSBOW as its own class, so
     * callers reach their members without a cast; the other fields are plain Item.
     */
    public static final RegistryObject<CurioBaseItem> WHISTLE = ITEMS.register("mithril_military_whistle", MithrilMilitaryWhistle::new);
    public static final RegistryObject<Item> PROTECTION_STONE = ITEMS.register("protection_stone", ProtectionStone::new);
    public static final RegistryObject<Item> GU_DING_DAO = ITEMS.register("gu_ding_dao", () -> new GuDingDao(new Item.Properties()));
    /**
     * SPELL_BANE and MITHRIL_DAGGER take tiers from this mod's ExtendedWeaponTier; the flamberge
     * below builds Iron's class of the same simple name, which therefore has to be written out
     * with its full package.
     */
    public static final RegistryObject<Item> SPELL_BANE = ITEMS.register("spellbane_greatblade", () -> new SpellbaneGreatblade(ExtendedWeaponTier.SPELL_BANE, new Item.Properties()));
    public static final RegistryObject<Item> MITHRIL_DAGGER = ITEMS.register("mithril_dagger", () -> new MithrilDagger(ExtendedWeaponTier.MITHRIL_DAGGER, new Item.Properties()));
    public static final RegistryObject<Item> SPECIALIZED_RING = ITEMS.register("specialized_ring", SpecializedRing::new);
    public static final RegistryObject<CurioBaseItem> T_SHIRT = ITEMS.register("hecate_tshirt", HecateTshirt::new);
    public static final RegistryObject<Item> ELDRITCH_BREW = ITEMS.register("eldritch_brew", () -> new EldritchBrewItem(new Item.Properties()));

    static {
        // A mithril tier for the flamberge (Iron's tier type, as its constructor asks), carrying Iron's Flaming Strike.
        ITEMS.register("legionnaire_flamberge", () -> new LegionnaireFlambergeItem(
                new io.redspace.ironsspellbooks.item.weapons.ExtendedWeaponTier(1000, 11f, -2.7f, 14, () -> Ingredient.m_43929_(ItemRegistry.MITHRIL_INGOT.get())),
                new Item.Properties(), SpellDataRegistryHolder.of(new SpellDataRegistryHolder(SpellRegistry.FLAMING_STRIKE_SPELL, 5))));
        // Like the flamberge above, these two keep no field and must be looked up by the ids
        // high_evoker_spell_book and arcane_upgrade_smithing_template. In the flamberge's tier,
        // Iron's mithril ingot sits behind a supplier, so it is read when the tier asks for it
        // rather than while this class initializes.
        ITEMS.register("high_evoker_spell_book", HighEvokerSpellBook::new);
        ITEMS.register("arcane_upgrade_smithing_template", ArcaneUpgradeSmithingTemplateItem::new);
    }
}
