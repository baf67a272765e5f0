/*
 * Declares the mod's blocks, their block items and the altar's block entity type as deferred
 * entries under the iss_csw namespace. register must be given the mod event bus for the BLOCKS and
 * BLOCK_ENTITIES entries to be created. The block items go into RegistryItem.ITEMS, so they appear
 * only if that register is hooked up too.
 */
package org.syrora.interlace_spellweaves.registries;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.syrora.interlace_spellweaves.block.altar_of_nameless.AltarOfNamelessBlock;
import org.syrora.interlace_spellweaves.block.altar_of_nameless.AltarOfNamelessEntity;
import org.syrora.interlace_spellweaves.block.spell_forge.SpellForgeBlock;

public class RegistryBlock {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "iss_csw");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "iss_csw");

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
        BLOCK_ENTITIES.register(eventBus);
    }

    /**
     * The suppliers below call ALTAR_OF_NAMELESS.get() only when their own entry is built during
     * registration, after the block exists, not when the class loads.
     */
    public static final RegistryObject<Block> ALTAR_OF_NAMELESS = BLOCKS.register("altar_of_nameless", AltarOfNamelessBlock::new);
    public static final RegistryObject<Item> ALTAR_OF_NAMELESS_ITEM = RegistryItem.ITEMS.register("altar_of_nameless",
            () -> new BlockItem(ALTAR_OF_NAMELESS.get(), new Item.Properties()));
    /**
     * The block entity type is tied to the altar block alone and is built by m_58966_ with a null
     * argument.
     */
    public static final RegistryObject<BlockEntityType<AltarOfNamelessEntity>> ALTAR_OF_NAMELESE_TILE = BLOCK_ENTITIES.register("altar_of_nameless",
            () -> BlockEntityType.Builder.m_155273_(AltarOfNamelessEntity::new, ALTAR_OF_NAMELESS.get()).m_58966_(null));
    public static final RegistryObject<Block> SPELL_FORGE_BLOCK = BLOCKS.register("spell_forge", SpellForgeBlock::new);
    public static final RegistryObject<Item> SPELL_FORGE_ITEM = RegistryItem.ITEMS.register("spell_forge",
            () -> new BlockItem(SPELL_FORGE_BLOCK.get(), new Item.Properties()));
}
