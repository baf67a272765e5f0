/*
 * Decides when a mob can be trained into a spell warder through a Goety training ritual. A mob is
 * eligible purely by its type, while the ritual itself succeeds only when getIllager finds every
 * required block group around the given position within the given range. canSpawn and getIllager
 * share one check: the presence test is just whether getIllager returns a non-null type, so the
 * block requirements live in a single place.
 */
package org.syrora.interlace_spellweaves.compat.goety.entity.ally.train;

import com.Polarice3.Goety.api.entities.ally.illager.ITrainIllager;
import com.Polarice3.Goety.common.blocks.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.BlastFurnaceBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.GrindstoneBlock;

import org.syrora.interlace_spellweaves.compat.goety.GoetyReg;
import org.syrora.interlace_spellweaves.compat.goety.RitualChecker;

/**
 * 管理 {@link GoetyReg#SUPER_VINDICATOR} 向 {@link GoetyReg#SPELL_WARDER}
 * 的训练转化。
 * <p>
 * 所需仪式阵法配置（每个方块的最小数量）：
 * <ul>
 *     <li>铁砧 × 2</li>
 *     <li>高炉 × 2</li>
 *     <li>磨石 × 1</li>
 *     <li>铁块 × 4</li>
 *     <li>诅咒金属块 × 4</li>
 * </ul>
 * 搜索范围由传入的 {@code range} 决定。
 */
public class SpellWarderTrainType implements ITrainIllager {

	/**
	 * Runs the full block scan again on every call, since no result is cached between canSpawn and
	 * getIllager.
	 */
	@Override
	public boolean canSpawn(final Level level, final BlockPos blockPos, final int range) {
		return getIllager(level, blockPos, range) != null;
	}

	@Override
	public boolean mobCanTrainTo(final Mob mob, final Level level, final BlockPos blockPos, final int range) {
		// Level, position and range are ignored; eligibility holds only when the value from
		// m_6095_ is the same instance as the registered SUPER_VINDICATOR object.
		return mob.m_6095_() == GoetyReg.SUPER_VINDICATOR.get();
	}

	@Override
	public EntityType<? extends Mob> getIllager(final Level level, final BlockPos blockPos, final int range) {
		// The accept-all predicate means the checker itself filters nothing, so each hasBlocks
		// call below carries its own block test; range is passed straight through from the caller.
		final RitualChecker checker = new RitualChecker(level, blockPos, blockState -> true, range, 0);
		// The chain short-circuits, so scanning stops at the first block group that falls short of
		// its minimum count.
		final boolean blocksValid = checker.hasBlocks(state -> state.m_60734_() instanceof AnvilBlock, 2)
				&& checker.hasBlocks(state -> state.m_60734_() instanceof BlastFurnaceBlock, 2)
				&& checker.hasBlocks(state -> state.m_60734_() instanceof GrindstoneBlock, 1)
				&& checker.hasBlocks(state -> state.m_60713_(Blocks.f_50075_), 4)
				&& checker.hasBlocks(state -> state.m_60713_(ModBlocks.CURSED_METAL_BLOCK.get()), 4);
		// Returning null is what makes canSpawn report false.
		if (!blocksValid) {
			return null;
		}
		return GoetyReg.SPELL_WARDER.get();
	}
}
