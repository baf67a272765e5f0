// Stand-in for Forge's AbstractIngredient: a custom ingredient with its own serializer.
package net.minecraftforge.common.crafting;

import java.util.stream.Stream;

import com.google.gson.JsonElement;

import net.minecraft.world.item.crafting.Ingredient;

public abstract class AbstractIngredient extends Ingredient {
    protected AbstractIngredient(Stream<? extends Value> values) {
        super(values);
    }

    @Override
    public abstract boolean isSimple();

    public abstract IIngredientSerializer<? extends Ingredient> getSerializer();

    /** toJson */
    public abstract JsonElement m_43942_();
}
