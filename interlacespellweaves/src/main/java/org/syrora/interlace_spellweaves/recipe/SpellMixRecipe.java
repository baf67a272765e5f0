/*
 * Spell-mixing recipe over a three-slot container. m_5818_ checks the main scroll in slot 0 and
 * the two additions in slots 1 and 2. m_5874_ builds the result scroll from the matched container,
 * and the Serializer reads recipes from JSON and moves them over the network. Call m_5874_ only on
 * a container m_5818_ accepted, because it reads slot 0's spell data directly.
 */
package org.syrora.interlace_spellweaves.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.syrora.interlace_spellweaves.registries.RegistryRecipe;

/**
 * A scroll of the main spell at index 0 and the two additions at 1 and 2, in either order, give a
 * scroll of the result spell at the main scroll's level, capped at the result's max level.
 */
public class SpellMixRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ResourceLocation mainSpell;
    private final Ingredient addition1;
    private final Ingredient addition2;
    private final ResourceLocation resultSpell;

    public SpellMixRecipe(ResourceLocation id, ResourceLocation mainSpell, Ingredient addition1, Ingredient addition2, ResourceLocation resultSpell) {
        this.id = id;
        this.mainSpell = mainSpell;
        this.addition1 = addition1;
        this.addition2 = addition2;
        this.resultSpell = resultSpell;
    }

    @Override
    public boolean m_5818_(SimpleContainer container, Level level) {
        ItemStack scroll = container.m_8020_(0);
        // Slot 0 must be the scroll item and carry spell data; any other stack, an empty one
        // included, fails before the spell is read.
        if (!scroll.m_150930_(ItemRegistry.SCROLL.get()) || !ISpellContainer.isSpellContainer(scroll)) return false;
        AbstractSpell spell = ISpellContainer.get(scroll).getSpellAtIndex(0).getSpell();
        // Only the spell at index 0 of the scroll counts, compared with mainSpell by resource
        // location.
        if (spell == null || !mainSpell.equals(spell.getSpellResource())) return false;
        ItemStack first = container.m_8020_(1);
        ItemStack second = container.m_8020_(2);
        // Either order passes: with addition1 = A and addition2 = B, slots (A, B) and (B, A) both
        // match. If one stack satisfies both ingredients, the other stack still has to satisfy the
        // remaining one.
        return addition1.test(first) && addition2.test(second) || addition1.test(second) && addition2.test(first);
    }

    @Override
    public ItemStack m_5874_(SimpleContainer container, RegistryAccess registryAccess) {
        AbstractSpell spell = SpellRegistry.getSpell(resultSpell);
        int level = ISpellContainer.get(container.m_8020_(0)).getSpellAtIndex(0).getLevel();
        // The main scroll's level is capped at the result's maximum. A level 5 main scroll mixing
        // into a spell whose max is 3 yields level 3, while a level 2 scroll yields level 2.
        return scroll(spell, Math.min(level, spell.getMaxLevel()));
    }

    private static ItemStack scroll(AbstractSpell spell, int level) {
        ItemStack scroll = new ItemStack(ItemRegistry.SCROLL.get());
        ISpellContainer.createScrollContainer(spell, level, scroll);
        return scroll;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Any grid size fits, since matching reads the fixed slots 0 to 2.
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        // The shown result is the result spell at level 1, not the level m_5874_ would give.
        return scroll(SpellRegistry.getSpell(resultSpell), 1);
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RegistryRecipe.SPELL_MIX_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return RegistryRecipe.SPELL_MIX_RECIPE.get();
    }

    public static class Serializer implements RecipeSerializer<SpellMixRecipe> {
        @Override
        public SpellMixRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // Only the first two elements of additions are read. Extras are ignored, and fewer
            // than two fail when get runs past the end.
            JsonArray additions = GsonHelper.m_13933_(json, "additions");
            return new SpellMixRecipe(id, new ResourceLocation(GsonHelper.m_13906_(json, "main_spell")),
                    Ingredient.m_43917_(additions.get(0)), Ingredient.m_43917_(additions.get(1)),
                    new ResourceLocation(GsonHelper.m_13906_(json, "result")));
        }

        @Override
        public SpellMixRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // Reads main spell, addition1, addition2, then result, the order m_6178_ writes. Both
            // ingredients use the same reader, so their position alone decides which is which.
            return new SpellMixRecipe(id, buf.m_130281_(), Ingredient.m_43940_(buf), Ingredient.m_43940_(buf), buf.m_130281_());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, SpellMixRecipe recipe) {
            buf.m_130085_(recipe.mainSpell);
            recipe.addition1.m_43923_(buf);
            recipe.addition2.m_43923_(buf);
            buf.m_130085_(recipe.resultSpell);
        }
    }
}
