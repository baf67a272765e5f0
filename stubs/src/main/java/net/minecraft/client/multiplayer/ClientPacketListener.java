// Stand-in for Minecraft's ClientPacketListener: the players the server has listed, by UUID.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
    private final Map<UUID, PlayerInfo> players = new HashMap<>();

    /** getPlayerInfo */
    public PlayerInfo m_104949_(UUID uuid) {
        return players.get(uuid);
    }
}
