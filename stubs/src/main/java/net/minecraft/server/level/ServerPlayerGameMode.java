// Stand-in for Minecraft's ServerPlayerGameMode: how a player on the server breaks blocks and uses items.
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

    /** useItem: nothing while the item cools down; else the item's use, whose stack then fills the hand. */
    public net.minecraft.world.InteractionResult m_6261_(ServerPlayer player, net.minecraft.world.level.Level level, net.minecraft.world.item.ItemStack stack, net.minecraft.world.InteractionHand hand) {
        if (player.m_36335_().m_41519_(stack.m_41720_())) {
            return net.minecraft.world.InteractionResult.PASS;
        }
        net.minecraft.world.InteractionResultHolder<net.minecraft.world.item.ItemStack> result = stack.m_41720_().m_7203_(level, player, hand);
        player.m_21008_(hand, result.m_19095_());
        return result.m_19089_();
    }
}
