/*
 * Declares seven ranged attributes in one DeferredRegister and adds each to every living entity
 * type the modification event lists. Each translation key is attribute.iss_csw.<name>. Five
 * attributes default to 0 within 0 to 1024, while fusion_spell_power and heal_mul default to 1
 * within 0 to 10.
 */
package org.syrora.interlace_spellweaves.api.registry;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RegistryAttribute {
    /**
     * This field initialises before the attribute fields below, and those add their entries during
     * class initialisation. So the entries exist before register hands the DeferredRegister to the
     * bus.
     */
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "iss_csw");

    public static void register(IEventBus eventBus) {
        ATTRIBUTES.register(eventBus);
        eventBus.addListener(RegistryAttribute::addToEntities);
    }

    /** Players and mobs carry every attribute of the mod; EntityEvent reads POWER_IMPROVE on any attacker. */
    private static void addToEntities(EntityAttributeModificationEvent event) {
        // Calling has first keeps an attribute already on a type from being added twice. With T
        // types this makes up to 7 × T add calls.
        for (EntityType<? extends LivingEntity> type : event.getTypes()) {
            for (RegistryObject<Attribute> attribute : ATTRIBUTES.getEntries()) {
                if (!event.has(type, attribute.get())) {
                    event.add(type, attribute.get());
                }
            }
        }
    }

    public static final RegistryObject<Attribute> POWER_IMPROVE = register("power_improve", 0, 0, 1024);
    public static final RegistryObject<Attribute> REDUCE_ARMOR = register("reduce_armor", 0, 0, 1024);
    public static final RegistryObject<Attribute> EX_PROTECT_LEVEL = register("ex_protect_level", 0, 0, 1024);
    public static final RegistryObject<Attribute> EX_SPELL_LEVEL = register("ex_spell_level", 0, 0, 1024);
    public static final RegistryObject<Attribute> F_SPELL_POWER = register("fusion_spell_power", 1, 0, 10);
    public static final RegistryObject<Attribute> HEAL_MUL = register("heal_mul", 1, 0, 10);
    public static final RegistryObject<Attribute> SLASH_CHARGE = register("slash_charge", 0, 0, 1024);

    /**
     * The supplier runs only when the register fires, so the RangedAttribute is built then, not
     * when the class loads.
     */
    private static RegistryObject<Attribute> register(String name, double defaultValue, double min, double max) {
        return ATTRIBUTES.register(name, () -> new RangedAttribute("attribute.iss_csw." + name, defaultValue, min, max).m_22084_(true));
    }
}
