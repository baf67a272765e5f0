// Stand-in for Minecraft's ClientPacketListener: no server lists its players here.
package net.minecraft.client.multiplayer;

import java.util.UUID;

public class ClientPacketListener {
    /** getPlayerInfo */
    public PlayerInfo m_104949_(UUID uuid) {
        return null;
    }
}
