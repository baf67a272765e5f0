// Stand-in for Minecraft's ServerPlayer: a player on the server, in survival.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** server */
    public final MinecraftServer f_8924_;

    /** gameMode */
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
    private final java.util.List<net.minecraft.network.chat.Component> shownMessages = new java.util.ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
        this.f_8924_ = server;
    }

    /** displayClientMessage: the client would show it; kept here. */
    @Override
    public void m_5661_(net.minecraft.network.chat.Component message, boolean actionBar) {
        shownMessages.add(message);
    }

    /** The messages shown to this player, oldest first. */
    public java.util.List<net.minecraft.network.chat.Component> getShownMessages() {
        return shownMessages;
    }

    @Override
    public boolean m_7500_() {
        return false;
    }

    @Override
    public boolean m_5833_() {
        return false;
    }

    private final net.minecraft.server.PlayerAdvancements advancements = new net.minecraft.server.PlayerAdvancements();
    /** totalExperience */
    public int f_36079_;

    /** getAdvancements */
    public net.minecraft.server.PlayerAdvancements m_8960_() {
        return advancements;
    }

    /** giveExperiencePoints */
    public void m_6756_(int points) {
        f_36079_ += points;
    }
}
