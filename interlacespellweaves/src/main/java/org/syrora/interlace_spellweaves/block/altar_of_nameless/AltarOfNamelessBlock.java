/*
 * An altar block that, when used while its POWERED state is true, spawns a SummonNamelessWizards
 * entity one block above itself. It then switches itself to unlit and unpowered and tells its
 * block entity to start cooling. A use while unpowered, or while a NamelessWizardsEntity is
 * already near the player, is refused with a grey message. The server-side branch (f_46443_ false)
 * does all state changes, spawning and messages. Ticking is handed to
 * AltarOfNamelessEntity.commonTick, which receives the same level, position, state and block
 * entity.
 */
package org.syrora.interlace_spellweaves.block.altar_of_nameless;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.syrora.interlace_spellweaves.entity.boss.nameless_wizards.NamelessWizardsEntity;
import org.syrora.interlace_spellweaves.entity.utils.SummonNamelessWizards;
import org.syrora.interlace_spellweaves.registries.RegistryBlock;

public class AltarOfNamelessBlock extends BaseEntityBlock {
    public AltarOfNamelessBlock() {
        // Properties are copied from Blocks.f_50201_, and the lambda derives a per-state value
        // from LIT: 8 while lit, 0 once it is set false after a summon.
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50201_).m_60953_(state -> state.m_61143_(LIT) ? 8 : 0).m_60955_());
        // A newly placed altar starts lit and powered, so its first use passes the POWERED check.
        m_49959_((this.f_49792_.m_61090_()).m_61124_(FACING, Direction.NORTH).m_61124_(LIT, true).m_61124_(POWERED,true));
    }

    /**
     * The three properties are static and initialised at class load, before any constructor runs.
     * Each must also be registered in m_7926_, or setting it on a state throws.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    /**
     * The checks run in a fixed order: POWERED first on both sides, then, on the server only, the
     * nearby-boss search, the state change, the spawn and the cooldown.
     */
    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // Check if the altar is recharged
        if (!pState.m_61143_(POWERED)) {
            if (!pLevel.f_46443_) {
                pPlayer.m_5661_(Component.m_237115_("ui.iss_csw.altar_cooling").m_130940_(ChatFormatting.GRAY), true); // Notify player of cooling down
            }
            // FAIL is returned on both sides when unpowered, but the message is sent only from the
            // server.
            return InteractionResult.FAIL;
        }

        if (!pLevel.f_46443_) {
            // Check if the boss already exists within a 100-block radius
            List<NamelessWizardsEntity> existingBosses = pLevel.m_45976_(
                    NamelessWizardsEntity.class,
                    pPlayer.m_20191_().m_82400_(100)
            );

            // The search box is the player's bounding box grown by 100 in every direction, so it
            // is centred on the player rather than the altar. The same cooling message key is
            // reused here.
            if (!existingBosses.isEmpty()) {
                pPlayer.m_5661_(Component.m_237115_("ui.iss_csw.altar_cooling").m_130940_(ChatFormatting.GRAY), true); // Notify player of existing boss
                // This FAIL happens only on the server. The client skips this branch and reaches
                // SUCCESS.
                return InteractionResult.FAIL;
            }

            // Update blockstate to unpowered
            pLevel.m_7731_(pPos, pState.m_61124_(LIT, false).m_61124_(POWERED, false), 3);

            // Summon the boss
            SummonNamelessWizards summoning = new SummonNamelessWizards(
                    pLevel,
                    pPos.m_123341_(),   // Block's X
                    pPos.m_123342_() + 1,   // Block's Y + 1
                    pPos.m_123343_(),   // Block's Z
                    100,
                    pPlayer
            );
            // The spawn uses the block's integer X and Z with Y plus one, so it appears on top of
            // the altar.
            pLevel.m_7967_(summoning);


            // Set the cooldown through the block entity
            BlockEntity altarOfNamelessEntity = pLevel.m_7702_(pPos);

            // The cast is guarded, so a missing or foreign block entity at this position is
            // skipped instead of throwing.
            if (altarOfNamelessEntity instanceof AltarOfNamelessEntity) {
                ((AltarOfNamelessEntity) altarOfNamelessEntity).startCooling();
            }
        }
        // The client returns SUCCESS for any powered altar, without knowing whether the server
        // refused.
        return InteractionResult.SUCCESS;
    }

    @Override
    @Nullable
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new AltarOfNamelessEntity(pPos, pState);
    }

    @Override
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // m_152132_ yields the ticker only when the requested type equals the registered altar
        // tile type, otherwise null. The level side is not checked, so both sides tick.
        return m_152132_(pBlockEntityType, RegistryBlock.ALTAR_OF_NAMELESE_TILE.get(),
                (level, pos, blockState, blockEntity) -> AltarOfNamelessEntity.commonTick(level, pos, blockState, blockEntity));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // This registers FACING, LIT and POWERED, the set that the constructor's default state and
        // the use handler rely on.
        pBuilder.m_61104_(FACING, LIT, POWERED);
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        // MODEL is needed because BaseEntityBlock otherwise renders as invisible.
        return RenderShape.MODEL;
    }
}
