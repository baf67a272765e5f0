// Stand-in for Minecraft's ServerPlayerGameMode: how a player on the server breaks blocks.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;

public class ServerPlayerGameMode {
    /** player */
    protected final ServerPlayer f_9245_;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.f_9245_ = player;
    }

    /** destroyBlock: the player breaks the block in its level. */
    public boolean destroyBlock(BlockPos pos) {
        return f_9245_.m_9236_().destroyBlock(pos, true, f_9245_, 512);
    }
}
