/*
 * Custom ingredient that matches stacks by their enchantment data rather than by item, with test
 * deciding each match. m_43942_ and the Serializer write the enchantment's registry id, and both
 * parse paths turn that id back into the Enchantment.
 */
package org.syrora.interlace_spellweaves.recipe;

import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.common.crafting.AbstractIngredient;
import net.minecraftforge.common.crafting.IIngredientSerializer;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * Ingredient type iss_csw:enchantment: any stack that carries the enchantment, at any level.
 */
public class EnchantmentIngredient extends AbstractIngredient {
    private final Enchantment enchantment;

    public EnchantmentIngredient(Enchantment enchantment) {
        // No item values are given to the parent, so it lists no stacks and matching rests on test
        // alone.
        super(Stream.empty());
        this.enchantment = enchantment;
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        // A null stack fails; otherwise the level EnchantmentHelper reads must be above 0, so
        // level 1 and level 5 both pass.
        return stack != null && EnchantmentHelper.getTagEnchantmentLevel(enchantment, stack) > 0;
    }

    @Override
    public boolean isSimple() {
        // Reporting not simple keeps Forge from matching by item alone and makes it call test with
        // the full stack.
        return false;
    }

    @Override
    public IIngredientSerializer<? extends Ingredient> getSerializer() {
        return Serializer.INSTANCE;
    }

    @Override
    public JsonElement m_43942_() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "iss_csw:enchantment");
        // String.valueOf turns a key that is not found into the text null instead of throwing.
        json.addProperty("enchantment", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment)));
        return json;
    }

    public static class Serializer implements IIngredientSerializer<EnchantmentIngredient> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public EnchantmentIngredient parse(FriendlyByteBuf buffer) {
            return new EnchantmentIngredient(ForgeRegistries.ENCHANTMENTS.getValue(buffer.m_130281_()));
        }

        @Override
        public EnchantmentIngredient parse(JsonObject json) {
            ResourceLocation id = new ResourceLocation(GsonHelper.m_13906_(json, "enchantment"));
            Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(id);
            // An id that names no enchantment fails recipe loading with a JsonSyntaxException that
            // names the id.
            if (enchantment == null) throw new JsonSyntaxException("Unknown enchantment '" + id + "'");
            return new EnchantmentIngredient(enchantment);
        }

        @Override
        public void write(FriendlyByteBuf buffer, EnchantmentIngredient ingredient) {
            // Writes only the registry key; parse(FriendlyByteBuf) reads that one resource
            // location back.
            buffer.m_130085_(ForgeRegistries.ENCHANTMENTS.getKey(ingredient.enchantment));
        }
    }
}
