/*
 * Block that opens the spell forge menu when used. m_6227_ returns SUCCESS at once when
 * pLevel.f_46443_ is set. Otherwise it gives the player the provider from m_60750_ and returns
 * CONSUME. m_7246_ builds that provider: a SimpleMenuProvider, titled by the
 * container.iss_csw.spell_forge translation, whose factory makes a SpellForgeMenu with
 * ContainerLevelAccess for this level and position.
 */
package org.syrora.interlace_spellweaves.block.spell_forge;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.syrora.interlace_spellweaves.gui.spell_forge.SpellForgeMenu;

/**
 * Using the forge opens its menu, bound to this block's position.
 */
public class SpellForgeBlock extends Block {
    private static final Component CONTAINER_TITLE = Component.m_237115_("container.iss_csw.spell_forge");

    public SpellForgeBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.5F).m_60955_());
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // On this branch the block only reports success; the menu opens only on the other branch.
        if (pLevel.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        pPlayer.m_5893_(pState.m_60750_(pLevel, pPos));
        return InteractionResult.CONSUME;
    }

    @Override
    public MenuProvider m_7246_(BlockState pState, Level pLevel, BlockPos pPos) {
        // Each call makes a new provider. Its lambda runs later, with the window id and inventory
        // that the open call passes in.
        return new SimpleMenuProvider((id, inventory, player) ->
                new SpellForgeMenu(id, inventory, ContainerLevelAccess.m_39289_(pLevel, pPos)), CONTAINER_TITLE);
    }
}
