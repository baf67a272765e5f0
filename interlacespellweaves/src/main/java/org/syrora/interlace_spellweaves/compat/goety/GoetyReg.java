/*
 * Declares the three servant entity types, their spawn eggs and a geo armor item in the mod's
 * shared ENTITIES and ITEMS deferred registers. It also adds the eggs to the mod's item tab and
 * subscribes SpellWarderServent's static handlers to the Forge bus. The static fields add their
 * entries to the registers when the class loads, so it has to be loaded before those registers
 * run. Other compat classes read the entity types through these RegistryObjects.
 */
package org.syrora.interlace_spellweaves.compat.goety;

import com.Polarice3.Goety.common.items.ServantSpawnEggItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.registries.RegistryObject;

import org.syrora.interlace_spellweaves.compat.goety.entity.ally.SuperVindicatorServant;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.mithrilgolem.MithrilGolemServantEntity;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.spell_warder.SpellWarderArmorGeoItem;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.spell_warder.SpellWarderServent;
import org.syrora.interlace_spellweaves.registries.RegistryCreativeTab;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;
import org.syrora.interlace_spellweaves.registries.RegistryItem;

public class GoetyReg {
    /**
     * Each entity type is built lazily by the register's supplier. The id string handed to
     * m_20712_ joins the "iss_csw" namespace to the same path as the registry name, and the other
     * two types follow this pattern.
     */
    public static final RegistryObject<EntityType<SpellWarderServent>> SPELL_WARDER = RegistryEntity.ENTITIES.register("spell_warder_servent", () -> EntityType.Builder.<SpellWarderServent>m_20704_(SpellWarderServent::new, MobCategory.MONSTER).m_20699_(0.6f, 1.8f).m_20702_(64).m_20712_(ResourceLocation.fromNamespaceAndPath("iss_csw", "spell_warder_servent").toString()));
    public static final RegistryObject<ServantSpawnEggItem> SPELL_WARDER_SPAWN_EGG = RegistryItem.ITEMS.register("spell_warder_servent_spawn_egg", () -> new ServantSpawnEggItem(SPELL_WARDER, 2842147, 35076584, new Item.Properties()));
    /**
     * Unlike the eggs, this item is not placed in any creative tab by fillCreativeTabs.
     */
    public static final RegistryObject<Item> SPELL_WARDER_ARMOR_GEO = RegistryItem.ITEMS.register("spell_warder_armor_geo", SpellWarderArmorGeoItem::new);
    public static final RegistryObject<EntityType<SuperVindicatorServant>> SUPER_VINDICATOR = RegistryEntity.ENTITIES.register("super_vindicator_servant", () -> EntityType.Builder.m_20704_(SuperVindicatorServant::new, MobCategory.MONSTER).m_20699_(0.6f, 1.95f).m_20702_(64).m_20712_(ResourceLocation.fromNamespaceAndPath("iss_csw", "super_vindicator_servant").toString()));
    public static final RegistryObject<ServantSpawnEggItem> SUPER_VINDICATOR_SPAWN_EGG = RegistryItem.ITEMS.register("super_vindicator_servant_spawn_egg", () -> new ServantSpawnEggItem(SUPER_VINDICATOR, 2867147, 35676584, new Item.Properties()));
    public static final RegistryObject<EntityType<MithrilGolemServantEntity>> MITHRIL_GOLEM_SERVANT = RegistryEntity.ENTITIES.register("mithril_golem_servant", () -> EntityType.Builder.m_20704_(MithrilGolemServantEntity::new, MobCategory.MONSTER).m_20699_(2.4f, 3.9f).m_20702_(64).m_20712_(ResourceLocation.fromNamespaceAndPath("iss_csw", "mithril_golem_servant").toString()));
    /**
     * Each egg is Goety's ServantSpawnEggItem, bound to its entity's RegistryObject rather than to
     * a resolved EntityType.
     */
    public static final RegistryObject<ServantSpawnEggItem> MITHRIL_GOLEM_SERVANT_SPAWN_EGG = RegistryItem.ITEMS.register("mithril_golem_servant_spawn_egg", () -> new ServantSpawnEggItem(MITHRIL_GOLEM_SERVANT, 4811908, 12448755, new Item.Properties()));

    public static void fillCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // The event fires once per creative tab, so this check keeps the three eggs in the mod's
        // own ITEM_TAB only.
        if (event.getTab() == RegistryCreativeTab.ITEM_TAB.get()) {
            event.m_246342_(new ItemStack(SUPER_VINDICATOR_SPAWN_EGG.get()));
            event.m_246342_(new ItemStack(SPELL_WARDER_SPAWN_EGG.get()));
            event.m_246342_(new ItemStack(MITHRIL_GOLEM_SERVANT_SPAWN_EGG.get()));
        }
    }

    /**
     * Registering a class object subscribes only its static event handlers, here
     * SpellWarderServent's, to the Forge bus.
     */
    public static void register(){
        MinecraftForge.EVENT_BUS.register(SpellWarderServent.class);
    }
}
