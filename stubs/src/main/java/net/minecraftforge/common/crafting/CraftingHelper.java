// Stand-in for Forge's CraftingHelper: the custom ingredient types by id, and ingredients read from JSON (an item,
// a list of them, or a registered type) and moved over the network.
package net.minecraftforge.common.crafting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

public class CraftingHelper {
    private static final Map<ResourceLocation, IIngredientSerializer<?>> INGREDIENTS = new HashMap<>();

    public static <T extends Ingredient> IIngredientSerializer<T> register(ResourceLocation key, IIngredientSerializer<T> serializer) {
        if (INGREDIENTS.containsKey(key)) throw new IllegalStateException("Duplicate recipe ingredient serializer: " + key);
        INGREDIENTS.put(key, serializer);
        return serializer;
    }

    /**
     * canBeEmpty is ignored, and each array element must be an item object; Forge rejects an empty
     * array unless canBeEmpty allows it, and reads each element as a full ingredient, tags
     * included.
     */
    public static Ingredient getIngredient(JsonElement json, boolean canBeEmpty) {
        if (json.isJsonArray()) {
            return Ingredient.m_43938_(json.getAsJsonArray().asList().stream().flatMap(e -> Stream.of(itemValue(e.getAsJsonObject()))));
        }
        JsonObject object = json.getAsJsonObject();
        if (object.has("type")) {
            ResourceLocation type = new ResourceLocation(object.get("type").getAsString());
            IIngredientSerializer<?> serializer = INGREDIENTS.get(type);
            if (serializer == null) throw new JsonSyntaxException("Unknown ingredient type: " + type);
            return serializer.parse(object);
        }
        return Ingredient.m_43938_(Stream.of(itemValue(object)));
    }

    private static Ingredient.Value itemValue(JsonObject json) {
        ResourceLocation id = new ResourceLocation(json.get("item").getAsString());
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
        return () -> List.of(new ItemStack(item));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void write(FriendlyByteBuf buffer, Ingredient ingredient) {
        if (ingredient instanceof AbstractIngredient custom) {
            IIngredientSerializer serializer = custom.getSerializer();
            buffer.writeBoolean(true);
            buffer.m_130085_(INGREDIENTS.entrySet().stream().filter(e -> e.getValue() == serializer).findFirst().orElseThrow().getKey());
            serializer.write(buffer, custom);
            return;
        }
        ItemStack[] items = ingredient.m_43908_();
        buffer.writeBoolean(false);
        buffer.writeInt(items.length);
        // Only item ids are written, so counts and NBT are lost, unlike vanilla, which sends each
        // stack whole.
        for (ItemStack stack : items) buffer.m_130085_(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
    }

    public static Ingredient read(FriendlyByteBuf buffer) {
        if (buffer.readBoolean()) {
            return INGREDIENTS.get(buffer.m_130281_()).parse(buffer);
        }
        int size = buffer.readInt();
        List<ItemStack> items = new java.util.ArrayList<>();
        for (int i = 0; i < size; i++) items.add(new ItemStack(ForgeRegistries.ITEMS.getValue(buffer.m_130281_())));
        return Ingredient.m_43938_(Stream.of(() -> items));
    }
}
