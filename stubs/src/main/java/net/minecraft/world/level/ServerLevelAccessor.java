// Stand-in for Minecraft's ServerLevelAccessor: a view of a server level.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;

public interface ServerLevelAccessor {
    /** getLevel */
    ServerLevel m_6018_();

    /** getRandom */
    net.minecraft.util.RandomSource m_213780_();
    /** getCurrentDifficultyAt: the same everywhere here. */
    default DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance(1.0F);
    }

    /** addFreshEntityWithPassengers */
    default void m_47205_(Entity entity) {
        m_6018_().m_7967_(entity);
        entity.m_20197_().forEach(this::m_47205_);
    }
}
