// Stand-in for Minecraft's ServerLevelAccessor: a view of a server level.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor {
    /** getLevel */
    ServerLevel m_6018_();

    /** getRandom */
    net.minecraft.util.RandomSource m_213780_();
}
