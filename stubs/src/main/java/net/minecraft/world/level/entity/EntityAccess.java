// Stand-in for Minecraft's EntityAccess: what a level's entity storage needs of an entity.
package net.minecraft.world.level.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;

public interface EntityAccess {
    /** getId */
    int m_19879_();

    /** getUUID */
    UUID m_20148_();

    /** blockPosition */
    BlockPos m_20183_();

    /** setLevelCallback */
    void m_141960_(EntityInLevelCallback callback);

    /** isAlwaysTicking */
    boolean m_142389_();
}
