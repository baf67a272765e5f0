package org.syrora.interlace_spellweaves.compat.goety;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Collects the block states around a ritual centre once: every block within {@code range} on the
 * x and z axes and within {@code yRange} above or below the centre that passes the filter. The
 * centre block itself is left out.
 */
public class RitualChecker {
    private final List<BlockState> blocks = new ArrayList<>();

    public RitualChecker(Level level, BlockPos center, Predicate<BlockState> filter, int range, int yRange) {
        for (int x = -range; x <= range; x++) {
            for (int y = -yRange; y <= yRange; y++) {
                for (int z = -range; z <= range; z++) {
                    if (x == 0 && y == 0 && z == 0) continue;
                    BlockState state = level.m_8055_(center.m_7918_(x, y, z));
                    if (filter.test(state)) {
                        blocks.add(state);
                    }
                }
            }
        }
    }

    /**
     * True when at least {@code min} of the collected blocks match.
     */
    public boolean hasBlocks(Predicate<BlockState> predicate, int min) {
        return blocks.stream().filter(predicate).count() >= min;
    }
}
