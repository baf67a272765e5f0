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
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.spell_warder.SpellWarderArmorGeoItem;
import org.syrora.interlace_spellweaves.compat.goety.entity.ally.spell_warder.SpellWarderServent;
import org.syrora.interlace_spellweaves.registries.RegistryCreativeTab;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;
import org.syrora.interlace_spellweaves.registries.RegistryItem;

/**
 * The register key and the path in each builder's iss_csw string are kept identical. Changing one
 * without the other makes them disagree.
 */
public class GoetyReg {

    public static final RegistryObject<EntityType<SpellWarderServent>> SPELL_WARDER = RegistryEntity.ENTITIES.register("spell_warder_servent",
            () -> EntityType.Builder.m_20704_(SpellWarderServent::new, MobCategory.MONSTER).m_20699_(0.6F, 1.8F).m_20702_(64).m_20712_(ResourceLocation.fromNamespaceAndPath("iss_csw", "spell_warder_servent").toString()));

    /**
     * Passes the RegistryObject rather than calling get(), so the entity type is looked up lazily
     * instead of when the item is built.
     */
    public static final RegistryObject<ServantSpawnEggItem> SPELL_WARDER_SPAWN_EGG = RegistryItem.ITEMS.register("spell_warder_servent_spawn_egg",
            () -> new ServantSpawnEggItem(GoetyReg.SPELL_WARDER, 2842147, 35076584, new Item.Properties()));

    public static final RegistryObject<Item> SPELL_WARDER_ARMOR_GEO = RegistryItem.ITEMS.register("spell_warder_armor_geo",
            SpellWarderArmorGeoItem::new);

    public static final RegistryObject<EntityType<SuperVindicatorServant>> SUPER_VINDICATOR = RegistryEntity.ENTITIES.register("super_vindicator_servant",
            () -> EntityType.Builder.m_20704_(SuperVindicatorServant::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20702_(64).m_20712_(ResourceLocation.fromNamespaceAndPath("iss_csw", "super_vindicator_servant").toString()));

    public static final RegistryObject<ServantSpawnEggItem> SUPER_VINDICATOR_SPAWN_EGG = RegistryItem.ITEMS.register("super_vindicator_servant_spawn_egg",
            () -> new ServantSpawnEggItem(GoetyReg.SUPER_VINDICATOR,2867147, 35676584, new Item.Properties()));

    /**
     * Only the mod's own item tab receives the two spawn eggs. Every other tab event passes
     * through unchanged.
     */
    public static void fillCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        if(event.getTab() == RegistryCreativeTab.ITEM_TAB.get()){
            event.m_246342_(new ItemStack(SUPER_VINDICATOR_SPAWN_EGG.get()));
            event.m_246342_(new ItemStack(SPELL_WARDER_SPAWN_EGG.get()));
        }
    }

    /**
     * Only SpellWarderServent's static handlers join the Forge bus here. SuperVindicatorServant is
     * not registered.
     */
    public static void register(){
        MinecraftForge.EVENT_BUS.register(SpellWarderServent.class);
    }
}
