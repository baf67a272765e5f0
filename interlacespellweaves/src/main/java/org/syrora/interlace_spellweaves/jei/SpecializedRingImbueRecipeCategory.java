/*
 * Describes how ring-imbue entries appear in JEI, with a cropped spell forge texture as the
 * background, the spell forge block as the icon, and four item slots. JEI reads the type, title,
 * background and icon, then calls setRecipe for each entry to place its stacks.
 */
package org.syrora.interlace_spellweaves.jei;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.syrora.interlace_spellweaves.registries.RegistryBlock;

public class SpecializedRingImbueRecipeCategory implements IRecipeCategory<SpecializedRingImbueRecipe> {

    /**
     * Entries must be registered under this same type to show up in this category.
     */
    public static final RecipeType<SpecializedRingImbueRecipe> RECIPE_TYPE =
            RecipeType.create("iss_csw", "specialized_ring_imbue", SpecializedRingImbueRecipe.class);

    private final IDrawable background;
    private final IDrawable icon;

    public SpecializedRingImbueRecipeCategory(IGuiHelper guiHelper) {
        // Crops a 68 by 53 region starting at pixel (52, 16) of the spell forge texture; the slot
        // coordinates below are measured from that corner.
        background = guiHelper.createDrawable(JeiPlugin.SPELL_FORGE_GUI, 52, 16, 68, 53);
        icon = guiHelper.createDrawableItemStack(new ItemStack(RegistryBlock.SPELL_FORGE_BLOCK.get()));
    }

    @Override
    public RecipeType<SpecializedRingImbueRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("jei.iss_csw.specialized_ring_imbue");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, SpecializedRingImbueRecipe recipe, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.INPUT, 26, 2).addItemStack(recipe.ring());
        // Every focus stack goes into this one slot, which JEI cycles through while it is
        // displayed.
        builder.addSlot(RecipeIngredientRole.INPUT, 3, 2).addItemStacks(recipe.focuses());
        builder.addSlot(RecipeIngredientRole.INPUT, 49, 2).addItemStack(recipe.goldIngot());
        // The output sits 29 pixels below the ring slot, in the same column.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 26, 31).addItemStack(recipe.output());
    }
}
