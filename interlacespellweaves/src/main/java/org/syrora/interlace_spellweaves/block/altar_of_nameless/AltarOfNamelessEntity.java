/*
 * Counts the altar's cooldown in ticks on the server. startCooling sets it to 6000. Each
 * commonTick takes one away, and at zero it sets the LIT and POWERED properties, with flag 3, on
 * the block state it was given. The count is written and read under the Cooldown tag key.
 */
package org.syrora.interlace_spellweaves.block.altar_of_nameless;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.syrora.interlace_spellweaves.registries.RegistryBlock;

/**
 * The altar's cooldown after a summon: once it runs out, the altar is lit and powered again. The
 * time left is saved with the altar.
 */
public class AltarOfNamelessEntity extends BlockEntity {
    /** Five minutes. */
    public static final int COOLDOWN_TICKS = 6000;
    /**
     * Ticks left. At 0 the altar is idle, and commonTick returns before touching anything.
     */
    private int cooldown;

    public AltarOfNamelessEntity(BlockPos pos, BlockState state) {
        super(RegistryBlock.ALTAR_OF_NAMELESE_TILE.get(), pos, state);
    }

    public void startCooling() {
        cooldown = COOLDOWN_TICKS;
        m_6596_();
    }

    public static void commonTick(Level level, BlockPos pos, BlockState state, AltarOfNamelessEntity altar) {
        // Returns when level.f_46443_ is set or no ticks are left, so an idle altar does no work.
        if (level.f_46443_ || altar.cooldown <= 0) {
            return;
        }
        // The decrement comes first, so from 6000 the state changes on the 6000th counted call,
        // when the count reaches exactly 0. Later calls stop at the check above.
        if (--altar.cooldown == 0) {
            level.m_7731_(pos, state.m_61124_(AltarOfNamelessBlock.LIT, true).m_61124_(AltarOfNamelessBlock.POWERED, true), 3);
        }
        altar.m_6596_();
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Reads back the count that m_183515_ writes under the same Cooldown key.
        cooldown = tag.m_128451_("Cooldown");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("Cooldown", cooldown);
    }
}
