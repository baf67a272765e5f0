// Stand-in for Minecraft's AbstractClientPlayer: a player as a client sees it; its skin and cape come from its
package net.minecraft.client.player;

// player info, which the stand-in host never downloads, so no cape is loaded.
import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
    }

    public boolean isCapeLoaded() {
        return false;
    }

    public ResourceLocation getCloakTextureLocation() {
        return null;
    }

    /** getSkinTextureLocation */
    public ResourceLocation m_108560_() {
        return DefaultPlayerSkin.m_118627_(m_20148_());
    }

    @Override
    public boolean m_7500_() {
        return false;
    }

    @Override
    public boolean m_5833_() {
        return false;
    }
}
