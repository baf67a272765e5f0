// Stand-in for Iron's EntityRegistry: the spell mod's entity types this mod names, registered when Iron's loads.
package io.redspace.ironsspellbooks.registries;

import io.redspace.ironsspellbooks.entity.mobs.wizards.archevoker.ArchevokerEntity;
import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;
import io.redspace.ironsspellbooks.entity.spells.magic_arrow.MagicArrowProjectile;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EntityRegistry {
    /** Magic arrows are made by their constructor, not by this factory. */
    public static final RegistryObject<EntityType<MagicArrowProjectile>> MAGIC_ARROW_PROJECTILE = register("magic_arrow",
            EntityType.Builder.<MagicArrowProjectile>m_20710_(MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("irons_spellbooks:magic_arrow"));

    public static final RegistryObject<EntityType<ArchevokerEntity>> ARCHEVOKER = register("archevoker",
            EntityType.Builder.<ArchevokerEntity>m_20704_(ArchevokerEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("irons_spellbooks:archevoker"));
    /** Icicles are made by their constructor, not by this factory. */
    public static final RegistryObject<EntityType<AbstractMagicProjectile>> ICICLE_PROJECTILE = register("icicle",
            EntityType.Builder.<AbstractMagicProjectile>m_20710_(MobCategory.MISC).m_20699_(0.3F, 0.3F).m_20712_("irons_spellbooks:icicle"));

    private static <T extends Entity> RegistryObject<EntityType<T>> register(String name, EntityType<T> type) {
        ResourceLocation id = new ResourceLocation("irons_spellbooks", name);
        ForgeRegistries.ENTITY_TYPES.register(id, type);
        return RegistryObject.create(id, ForgeRegistries.Keys.ENTITY_TYPES, "irons_spellbooks");
    }
}
