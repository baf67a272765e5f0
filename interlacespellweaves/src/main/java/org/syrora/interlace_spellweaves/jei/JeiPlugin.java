/*
 * Registers with JEI one recipe category, its recipes and the Spell Forge block as catalyst, all
 * under the same recipe type. registerRecipes builds one recipe per spell school. It scans every
 * registered item for that school's focuses and pairs the plain ring with them. The output is a
 * ring copy that carries the school's data.
 */
package org.syrora.interlace_spellweaves.jei;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.syrora.interlace_spellweaves.api.item.curios.SpecializedData;
import org.syrora.interlace_spellweaves.registries.RegistryBlock;
import org.syrora.interlace_spellweaves.registries.RegistryItem;

/**
 * Shows ring imbuing at the Spell Forge: one recipe per school that has focus items.
 */
@mezz.jei.api.JeiPlugin
public class JeiPlugin implements IModPlugin {
    public static final ResourceLocation SPELL_FORGE_GUI = ResourceLocation.fromNamespaceAndPath("iss_csw", "textures/gui/spell_forge.png");

    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath("iss_csw", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new SpecializedRingImbueRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        ItemStack ring = new ItemStack(RegistryItem.SPECIALIZED_RING.get());
        List<SpecializedRingImbueRecipe> recipes = new ArrayList<>();
        for (SchoolType school : SchoolRegistry.REGISTRY.get().getValues()) {
            // Each item is wrapped in a fresh stack and kept only if the school accepts it as a
            // focus. The full item scan repeats for every school, so the work grows with schools
            // times items.
            List<ItemStack> focuses = ForgeRegistries.ITEMS.getValues().stream().map(ItemStack::new).filter(school::isFocus).toList();
            // A school with no focus item gets no recipe, so no recipe has an empty focus list.
            if (focuses.isEmpty()) continue;
            // The copy keeps the school data off the shared ring stack, which stays the plain
            // input for every recipe.
            ItemStack output = ring.m_41777_();
            SpecializedData.setSpecializedData(output, school);
            recipes.add(new SpecializedRingImbueRecipe(ring, focuses, new ItemStack(Items.f_42417_), output));
        }
        registration.addRecipes(SpecializedRingImbueRecipeCategory.RECIPE_TYPE, recipes);
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // The catalyst is tied to the category's RECIPE_TYPE, the same type the recipes are added
        // under, so the Spell Forge is listed for all of them.
        registration.addRecipeCatalyst(new ItemStack(RegistryBlock.SPELL_FORGE_BLOCK.get()), SpecializedRingImbueRecipeCategory.RECIPE_TYPE);
    }
}
