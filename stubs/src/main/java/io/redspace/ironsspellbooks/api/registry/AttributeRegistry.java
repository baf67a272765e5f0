// Stand-in for Iron's AttributeRegistry: the spell attributes this mod reads, registered when Iron's loads (before
// this mod) and given to players.
package io.redspace.ironsspellbooks.api.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AttributeRegistry {
    private static final AttributeSupplier.Builder PLAYER = new AttributeSupplier.Builder(DefaultAttributes.m_22297_(EntityType.f_20532_));

    public static final RegistryObject<Attribute> MAX_MANA = register("max_mana", 100.0);
    public static final RegistryObject<Attribute> SPELL_POWER = register("spell_power", 1.0);
    public static final RegistryObject<Attribute> SPELL_RESIST = register("spell_resist", 1.0);
    public static final RegistryObject<Attribute> COOLDOWN_REDUCTION = register("cooldown_reduction", 1.0);
    public static final RegistryObject<Attribute> CAST_TIME_REDUCTION = register("cast_time_reduction", 1.0);
    public static final RegistryObject<Attribute> FIRE_SPELL_POWER = register("fire_spell_power", 1.0);
    public static final RegistryObject<Attribute> ICE_SPELL_POWER = register("ice_spell_power", 1.0);
    public static final RegistryObject<Attribute> LIGHTNING_SPELL_POWER = register("lightning_spell_power", 1.0);
    public static final RegistryObject<Attribute> HOLY_SPELL_POWER = register("holy_spell_power", 1.0);
    public static final RegistryObject<Attribute> ENDER_SPELL_POWER = register("ender_spell_power", 1.0);
    public static final RegistryObject<Attribute> BLOOD_SPELL_POWER = register("blood_spell_power", 1.0);
    public static final RegistryObject<Attribute> EVOCATION_SPELL_POWER = register("evocation_spell_power", 1.0);
    public static final RegistryObject<Attribute> NATURE_SPELL_POWER = register("nature_spell_power", 1.0);
    public static final RegistryObject<Attribute> ELDRITCH_SPELL_POWER = register("eldritch_spell_power", 1.0);

    static {
        DefaultAttributes.put(EntityType.f_20532_, PLAYER.m_22265_());
    }

    /**
     * Registers at once into Forge's attribute registry and the player's default attribute set,
     * while Iron's uses a deferred register and adds its attributes to players through Forge's
     * attribute modification event.
     */
    private static RegistryObject<Attribute> register(String name, double defaultValue) {
        ResourceLocation id = new ResourceLocation("irons_spellbooks", name);
        Attribute attribute = new RangedAttribute("attribute.irons_spellbooks." + name, defaultValue, 0.0, 1000000.0);
        ForgeRegistries.ATTRIBUTES.register(id, attribute);
        PLAYER.m_22266_(attribute);
        return RegistryObject.create(id, ForgeRegistries.Keys.ATTRIBUTES, "irons_spellbooks");
    }
}
