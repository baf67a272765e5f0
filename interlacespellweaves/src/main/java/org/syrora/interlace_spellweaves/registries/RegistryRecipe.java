/*
 * Registers the spell_mix recipe type and its serializer through two deferred registers under
 * iss_csw; register must attach both, or recipes of this kind would have a serializer without a
 * type or the reverse.
 */
package org.syrora.interlace_spellweaves.registries;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.syrora.interlace_spellweaves.InterlaceSpellWeaves;
import org.syrora.interlace_spellweaves.recipe.SpellMixRecipe;

public class RegistryRecipe {
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "iss_csw");
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "iss_csw");

    public static void register(IEventBus eventBus) {
        RECIPE_TYPES.register(eventBus);
        RECIPE_SERIALIZERS.register(eventBus);
    }

    /**
     * Type and serializer share the name spell_mix: recipe JSON whose type is iss_csw:spell_mix is
     * read by the serializer, while the type's own id comes from InterlaceSpellWeaves.id with the
     * same path.
     */
    public static final RegistryObject<RecipeType<SpellMixRecipe>> SPELL_MIX_RECIPE = RECIPE_TYPES.register("spell_mix",
            () -> RecipeType.simple(InterlaceSpellWeaves.id("spell_mix")));
    public static final RegistryObject<RecipeSerializer<SpellMixRecipe>> SPELL_MIX_SERIALIZER = RECIPE_SERIALIZERS.register("spell_mix",
            SpellMixRecipe.Serializer::new);
}
