/*
 * Provides a three-slot forge menu whose output slot is recomputed on the server whenever the
 * input container changes. The result comes first from a spell-mix recipe, matched against a
 * temporary container in which the middle slot comes first. If no recipe matches, it falls back to
 * imbuing a specialized ring with the school of a focus item plus a gold ingot. Taking the result
 * grants the mix-spell advancement, removes one item from each input, hands out queued extra drops
 * and recomputes. `currentRecipe` and `additionalDrops` are the state shared between computing and
 * taking.
 */
package org.syrora.interlace_spellweaves.gui.spell_forge;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.ItemCombinerMenuSlotDefinition;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.syrora.interlace_spellweaves.api.item.curios.SpecializedData;
import org.syrora.interlace_spellweaves.item.curios.SpecializedRing;
import org.syrora.interlace_spellweaves.recipe.SpellMixRecipe;
import org.syrora.interlace_spellweaves.registries.RegistryBlock;
import org.syrora.interlace_spellweaves.registries.RegistryMenu;
import org.syrora.interlace_spellweaves.registries.RegistryRecipe;

public class SpellForgeMenu extends ItemCombinerMenu {

    /**
     * Server-side constructor, bound to the registered spell forge menu type and to the world
     * position of the block.
     */
    public SpellForgeMenu(int pContainerId, Inventory inventory, ContainerLevelAccess containerLevelAccess) {
        super(RegistryMenu.SPELL_FORGE_MENU.get(), pContainerId, inventory, containerLevelAccess);
    }

    /**
     * The buffer is never read; the menu is built with the constant level access that carries no
     * level or position.
     */
    public SpellForgeMenu(int pContainerId, Inventory inventory, FriendlyByteBuf extraData) {
        this(pContainerId, inventory, ContainerLevelAccess.f_39287_);
    }

    /**
     * Stacks handed to the player after taking a result. It is cleared after each take and
     * whenever no result can be produced.
     */
    private final List<ItemStack> additionalDrops = new ArrayList<>();
    /**
     * Holds the recipe matched by the last recomputation, or null when the ring fallback or an
     * empty result was used.
     */
    private SpellMixRecipe currentRecipe;


    /**
     * Taking from the result slot is always permitted, whether or not it holds an item.
     */
    @Override
    protected boolean m_6560_(Player pPlayer, boolean pHasStack) {
        return true;
    }

    @Override
    protected void m_142365_(Player player, ItemStack resultStack) {
        // Advancement progress lives only on the server, so this block is skipped on the client.
        if (!player.m_9236_().m_5776_() && player instanceof ServerPlayer serverPlayer) {
            Advancement advancement =  Objects.requireNonNull(serverPlayer.m_20194_())
                    .m_129889_()
                    .m_136041_(ResourceLocation.fromNamespaceAndPath("iss_csw", "main/mix_spell"));

            // The lookup yields null if no advancement with that id is loaded, so the grant is
            // simply skipped.
            if (advancement != null) {
                AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(advancement);
                if (!progress.m_8193_()) {
                    for (String criteria : progress.m_8219_()) {
                        serverPlayer.m_8960_().m_135988_(advancement, criteria);
                    }
                }
            }
        }


        // 消耗输入物品
        this.f_39769_.m_8020_(0).m_41774_(1);
        this.f_39769_.m_8020_(1).m_41774_(1);
        this.f_39769_.m_8020_(2).m_41774_(1);

        // Each stack is inserted as a copy; whatever does not fit in the inventory is dropped into
        // the world instead.
        for (ItemStack drop : additionalDrops) {
            if (!player.m_150109_().m_36054_(drop.m_41777_())) {
                player.m_36176_(drop.m_41777_(), false);
            }
        }
        additionalDrops.clear();
        // Recomputing after consumption lets inputs with two or more items immediately show the
        // next result.
        m_6640_();
        this.m_38946_();
    }

    @Override
    protected boolean m_8039_(BlockState pState) {
        // The menu stays valid only while the block at its position is the spell forge block.
        return pState.m_60713_(RegistryBlock.SPELL_FORGE_BLOCK.get());
    }

    @Override
    public void m_6640_() {
        Level level = this.f_39771_.m_9236_();
        // Results are computed only on the server and reach the client through slot
        // synchronisation.
        if (level.m_5776_()) return;

        ItemStack mainSpell = f_39769_.m_8020_(1);
        ItemStack addition1 = f_39769_.m_8020_(0);
        ItemStack addition2 = f_39769_.m_8020_(2);

        // The temporary container accepts any item so that every input is copied in, whatever its
        // kind.
        SimpleContainer tempContainer = new SimpleContainer(3) {
            @Override
            public boolean m_7013_(int slot, ItemStack stack) {
                return true;
            }
        };
        // The order is main spell, then addition 1, then addition 2, which differs from the menu
        // slot order of 0, 1, 2.
        tempContainer.m_6836_(0, mainSpell);
        tempContainer.m_6836_(1, addition1);
        tempContainer.m_6836_(2, addition2);

        Optional<SpellMixRecipe> recipeOptional = level.m_7465_()
                .m_44015_(RegistryRecipe.SPELL_MIX_RECIPE.get(), tempContainer, level);

        if (recipeOptional.isPresent()) {
            currentRecipe = recipeOptional.get();
            ItemStack result = currentRecipe.m_5874_(tempContainer, level.m_9598_());
            this.f_39768_.m_6836_(0, result);

        } else {
            currentRecipe = null;
            ItemStack imbuedRing = tryImbueSpecializedRing(mainSpell, addition1, addition2);
            if (!imbuedRing.m_41619_()) {
                this.f_39768_.m_6836_(0, imbuedRing);

            } else {
                // Neither a recipe nor a ring imbue applies, so the result is cleared and no extra
                // drops remain queued.
                this.f_39768_.m_6836_(0, ItemStack.f_41583_);
                additionalDrops.clear();
            }
        }


        this.m_38946_(); // 广播槽位变更
    }

    /**
     * Scans all three stacks. A specialized ring becomes the ring, a gold ingot sets the flag, and
     * any other non-empty stack becomes the focus; for each role a later slot overwrites an
     * earlier one. For example, ring + gold ingot + focus gives a copy of the ring tagged with the
     * focus's school, while ring + gold ingot + gold ingot gives empty because no focus is set.
     */
    private ItemStack tryImbueSpecializedRing(ItemStack first, ItemStack second, ItemStack third) {
        ItemStack ring = ItemStack.f_41583_;
        ItemStack focus = ItemStack.f_41583_;
        boolean hasGoldIngot = false;

        for (ItemStack stack : List.of(first, second, third)) {
            if (stack.m_41720_() instanceof SpecializedRing) {
                ring = stack;
            } else if (stack.m_150930_(Items.f_42417_)) {
                hasGoldIngot = true;
            } else if (!stack.m_41619_()) {
                focus = stack;
            }
        }

        if (ring.m_41619_() || focus.m_41619_() || !hasGoldIngot) return ItemStack.f_41583_;

        SchoolType school = getSchoolForFocus(focus);
        if (school == null) return ItemStack.f_41583_;

        // The ring is copied so that the input stack stays unchanged until the result is taken.
        ItemStack result = ring.m_41777_();
        SpecializedData.setSpecializedData(result, school);
        return result;
    }

    /**
     * Returns the first registered school whose `isFocus` accepts the stack, or null if none does.
     */
    private static SchoolType getSchoolForFocus(ItemStack focus) {
        for (SchoolType school : SchoolRegistry.REGISTRY.get().getValues()) {
            if (school.isFocus(focus)) return school;
        }
        return null;
    }


    @Override
    public void m_6199_(Container container) {
        super.m_6199_(container);
        // Only changes to the input container trigger recomputation; writing the result slot does
        // not.
        if (container == this.f_39769_) this.m_6640_();
    }

    @Override
    protected ItemCombinerMenuSlotDefinition m_266183_() {
        // The two addition slots sit on either side of the main spell slot, the result slot sits
        // below it, and all three inputs accept any item.
        return ItemCombinerMenuSlotDefinition.m_266303_()
                .m_266197_(0, 55, 18, stack -> true)  // 附加物品槽 1
                .m_266197_(1, 78, 18, stack -> true)  // 主法术槽
                .m_266197_(2, 101, 18,  stack -> true)  // 附加物品槽 2
                .m_266198_(3, 78, 47)                        // 结果槽
                .m_266441_();
    }

    @Override
    public boolean m_5882_(ItemStack pStack, Slot pSlot) {
        // Keeps double-click collection from pulling items out of the result slot.
        return pSlot.f_40218_ != this.f_39768_ && super.m_5882_(pStack, pSlot);
    }


}
