// Stand-in for Minecraft's Scoreboard: teams by name and the team of each member (a player name or an entity's
// UUID string).
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> teamsByMember = new HashMap<>();

    /** getPlayerTeam */
    public PlayerTeam m_83489_(String name) {
        return teams.get(name);
    }

    /** addPlayerTeam */
    public PlayerTeam m_83492_(String name) {
        return teams.computeIfAbsent(name, PlayerTeam::new);
    }

    /** addPlayerToTeam */
    public boolean m_6546_(String member, PlayerTeam team) {
        teamsByMember.put(member, team);
        return true;
    }

    /** getPlayersTeam */
    public PlayerTeam m_83500_(String member) {
        return teamsByMember.get(member);
    }
}
