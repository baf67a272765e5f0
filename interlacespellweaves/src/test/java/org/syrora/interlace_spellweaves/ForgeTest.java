/*
 * Drives the Spell Forge end to end on the shared server. open places a forge beside a player,
 * uses it, and casts the player's open container to SpellForgeMenu. put fills slots from 0 in
 * argument order. mix puts a level 5 scroll between two additions, takes one result from slot 3,
 * and requires slots 0 to 3 to be empty afterwards. Players stand at x 600 and 610, so each test's
 * forge sits at its own block. Further tests load the JEI plugin and query the recipe manager with
 * a bare three-slot container.
 */
package org.syrora.interlace_spellweaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import mezz.jei.library.load.PluginLoader;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.syrora.interlace_spellweaves.api.item.curios.SpecializedData;
import org.syrora.interlace_spellweaves.api.registry.RegistrySchool;
import org.syrora.interlace_spellweaves.gui.spell_forge.SpellForgeMenu;
import org.syrora.interlace_spellweaves.jei.JeiPlugin;
import org.syrora.interlace_spellweaves.jei.SpecializedRingImbueRecipe;
import org.syrora.interlace_spellweaves.jei.SpecializedRingImbueRecipeCategory;
import org.syrora.interlace_spellweaves.registries.RegistryBlock;
import org.syrora.interlace_spellweaves.registries.RegistryItem;
import org.syrora.interlace_spellweaves.registries.RegistryRecipe;
import org.syrora.interlace_spellweaves.registries.RegistrySpell;

/** A player uses the Spell Forge block and works its menu; JEI loads the mod's plugin. */
class ForgeTest {
    static {
        TestMod.server();
    }

    /** A player at x, 0, 0 uses a forge placed at x, 0, 1; the menu that opens. */
    private static SpellForgeMenu open(ServerPlayer player) {
        // The player's x is cast to int, so the forge goes at that column with z 1, beside a
        // player at z 0.
        BlockPos pos = new BlockPos((int) player.m_20185_(), 0, 1);
        TestMod.level().m_7731_(pos, RegistryBlock.SPELL_FORGE_BLOCK.get().m_49966_(), 3);
        BlockState state = TestMod.level().m_8055_(pos);
        // The use call is made on the state read back from the level. The cast that follows
        // requires it to have opened the forge menu as the player's container, or it throws
        // ClassCastException.
        state.m_60734_().m_6227_(state, TestMod.level(), pos, player, InteractionHand.MAIN_HAND, null);
        return (SpellForgeMenu) player.f_36096_;
    }

    private static ItemStack item(String id) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)));
    }

    private static ItemStack scroll(AbstractSpell spell, int spellLevel) {
        ItemStack scroll = new ItemStack(ItemRegistry.SCROLL.get());
        // The spell and its level are written into the stack that was passed in, so the plain
        // scroll becomes a spell scroll.
        ISpellContainer.createScrollContainer(spell, spellLevel, scroll);
        return scroll;
    }

    private static void put(SpellForgeMenu menu, ItemStack... stacks) {
        // Slot i gets stacks[i]: first addition in 0, scroll in 1, second addition in 2. Slot 3
        // holds the result.
        for (int i = 0; i < stacks.length; i++) menu.m_38853_(i).m_5852_(stacks[i]);
    }

    /** The main spell's level 5 scroll between the two additions; the player takes the result, which uses them up. */
    private static SpellData mix(ServerPlayer player, SpellForgeMenu menu, ItemStack addition1, AbstractSpell main, ItemStack addition2) {
        put(menu, addition1, scroll(main, 5), addition2);
        Slot result = menu.m_38853_(3);
        // The result slot must accept the player before anything is taken. One item is then taken
        // and the take hook is run with that player, which is what empties the input slots.
        assertTrue(result.m_8010_(player));
        ItemStack taken = result.m_6201_(1);
        result.m_142406_(player, taken);
        for (int i = 0; i < 4; i++) assertFalse(menu.m_38853_(i).m_6657_());
        // The mixed spell is read from index 0 of the taken stack's spell container.
        return ISpellContainer.get(taken).getSpellAtIndex(0);
    }

    /** Each of the mod's three recipes mixes its spell (Pure Arcane Missile capped at its max level); a firecracker scroll gives nothing. */
    @Test
    void forgeMixesSpell() {
        ServerPlayer player = TestMod.player(600, 0, 0);
        SpellForgeMenu menu = open(player);
        ItemStack bow = item("minecraft:bow");
        bow.m_41663_(Enchantments.f_44988_, 1);
        put(menu, item("irons_spellbooks:arcane_essence"), scroll(SpellRegistry.FIRECRACKER_SPELL.get(), 5), bow);
        assertFalse(menu.m_38853_(3).m_6657_());

        SpellData missile = mix(player, menu, item("irons_spellbooks:arcane_essence"), SpellRegistry.MAGIC_ARROW_SPELL.get(), bow);
        assertSame(RegistrySpell.MANA_MISSILE.get(), missile.getSpell());
        // Level 5 goes in and 3 comes out: the result is capped at the missile's max level.
        assertEquals(3, missile.getLevel());
        var advancement = TestMod.server().m_129889_().m_136041_(InterlaceSpellWeaves.id("main/mix_spell"));
        // The take also grants the main/mix_spell advancement to the player who took the result.
        assertTrue(player.m_8960_().m_135996_(advancement).m_8193_());
        ItemStack crossbow = item("minecraft:crossbow");
        crossbow.m_41663_(Enchantments.f_44960_, 1);
        // The same menu is reused; the previous take emptied every slot, so put fills empty slots
        // each time.
        assertSame(RegistrySpell.TIME_SAND.get(), mix(player, menu, item("minecraft:clock"), SpellRegistry.HASTE_SPELL.get(), crossbow).getSpell());
        assertSame(RegistrySpell.LIFE_TAP.get(), mix(player, menu, item("minecraft:ghast_tear"), SpellRegistry.BLOOD_SLASH_SPELL.get(), item("minecraft:fermented_spider_eye")).getSpell());

        assertTrue(menu.m_6875_(player));
        player.m_6034_(620, 0, 0);
        // The check holds with the player beside the forge at x 600 and fails once the player is
        // moved 20 blocks along x.
        assertFalse(menu.m_6875_(player));
    }

    /** Ring, fusion focus and gold ingot give a fusion ring; without the ingot, nothing. */
    @Test
    void forgeImbuesRing() {
        SpellForgeMenu menu = open(TestMod.player(610, 0, 0));
        put(menu, new ItemStack(RegistryItem.SPECIALIZED_RING.get()), item("irons_spellbooks:arcane_essence"), new ItemStack(Items.f_42417_));
        // The result is only read, not taken, so the inputs stay in their slots for the next step.
        ItemStack ring = menu.m_38853_(3).m_7993_();
        assertEquals(RegistrySchool.FUSION_RESOURCE, SpecializedData.getSpecializedData(ring).school());

        menu.m_38853_(2).m_5852_(ItemStack.f_41583_);
        // Emptying slot 2 alone is enough to clear the result slot.
        assertFalse(menu.m_38853_(3).m_6657_());
    }

    /** The plugin registers the imbue category, one recipe per school with focus items, and the forge as catalyst. */
    @Test
    void jeiPlugin() {
        // The plugin is loaded through PluginLoader; the test then reads back its categories,
        // recipes and catalysts.
        PluginLoader jei = new PluginLoader(new JeiPlugin());
        var type = SpecializedRingImbueRecipeCategory.RECIPE_TYPE;
        assertSame(type, jei.categories.get(0).getRecipeType());
        List<Object> recipes = jei.recipes.get(type);
        // With one recipe per school, a single recipe here means the fusion school is the only one
        // listed.
        assertEquals(1, recipes.size());
        SpecializedRingImbueRecipe recipe = (SpecializedRingImbueRecipe) recipes.get(0);
        assertSame(ItemRegistry.ARCANE_ESSENCE.get(), recipe.focuses().get(0).m_41720_());
        assertEquals(RegistrySchool.FUSION_RESOURCE, SpecializedData.getSpecializedData(recipe.output()).school());
        // The forge's block item is listed first among the catalysts for the imbue type.
        assertSame(RegistryBlock.SPELL_FORGE_ITEM.get(), jei.catalysts.get(type).get(0).m_41720_());
    }

    /** The JSON recipe's enchantment ingredient refuses a plain bow and takes one with Power. */
    @Test
    void enchantmentIngredient() {
        SimpleContainer inputs = new SimpleContainer(3);
        // The scroll is in slot 0 and the essence in slot 1 here, the reverse of the menu's order;
        // the bow is in slot 2.
        inputs.m_6836_(0, scroll(SpellRegistry.MAGIC_ARROW_SPELL.get(), 1));
        inputs.m_6836_(1, item("irons_spellbooks:arcane_essence"));
        ItemStack bow = item("minecraft:bow");
        inputs.m_6836_(2, bow);
        assertTrue(TestMod.level().m_7465_().m_44015_(RegistryRecipe.SPELL_MIX_RECIPE.get(), inputs, TestMod.level()).isEmpty());
        // The bow is enchanted after it has been placed. The second lookup finds
        // pure_arcane_missile, so Power at level 2 satisfies the ingredient.
        bow.m_41663_(Enchantments.f_44988_, 2);
        assertEquals(InterlaceSpellWeaves.id("pure_arcane_missile"),
                TestMod.level().m_7465_().m_44015_(RegistryRecipe.SPELL_MIX_RECIPE.get(), inputs, TestMod.level()).orElseThrow().m_6423_());
    }
}
