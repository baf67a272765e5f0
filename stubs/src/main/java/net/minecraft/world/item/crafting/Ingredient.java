// Stand-in for Minecraft's Ingredient (with Forge's custom types): the items a recipe slot accepts.
package net.minecraft.world.item.crafting;

import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import com.google.gson.JsonElement;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.crafting.CraftingHelper;

import org.jetbrains.annotations.Nullable;

public class Ingredient implements Predicate<ItemStack> {
    private final List<ItemStack> items;

    protected Ingredient(Stream<? extends Value> values) {
        // Values are resolved once here, at construction, whereas Minecraft keeps them and
        // resolves the items on first use.
        this.items = values.flatMap(v -> v.m_6223_().stream()).toList();
    }

    /** getItems */
    public ItemStack[] m_43908_() {
        return items.toArray(ItemStack[]::new);
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        // An ingredient with no items never matches here, unlike Minecraft, whose empty ingredient
        // accepts an empty stack.
        return stack != null && items.stream().anyMatch(i -> stack.m_150930_(i.m_41720_()));
    }

    public boolean isSimple() {
        return true;
    }

    /** fromJson: through Forge's CraftingHelper, which knows the custom types. */
    public static Ingredient m_43917_(JsonElement json) {
        return CraftingHelper.getIngredient(json, false);
    }

    /** toNetwork */
    public void m_43923_(FriendlyByteBuf buffer) {
        CraftingHelper.write(buffer, this);
    }

    /** fromNetwork */
    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        return CraftingHelper.read(buffer);
    }

    /** of(ItemLike...) */
    public static Ingredient m_43929_(net.minecraft.world.level.ItemLike... items) {
        return new Ingredient(Stream.of(items).map(item -> (Value) () -> List.of(new ItemStack(item))));
    }

    /** fromValues */
    public static Ingredient m_43938_(Stream<? extends Value> values) {
        return new Ingredient(values);
    }

    public interface Value {
        /** getItems */
        Collection<ItemStack> m_6223_();
    }
}
