// Stand-in for Goety's ServantSpawnEggItem: a spawn egg for a servant type given as a supplier.
package com.Polarice3.Goety.common.items;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ServantSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<?>> type;

    public ServantSpawnEggItem(Supplier<? extends EntityType<?>> type, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
        this.type = type;
    }

    /** getType */
    public EntityType<?> m_43228_(CompoundTag tag) {
        return type.get();
    }
}
