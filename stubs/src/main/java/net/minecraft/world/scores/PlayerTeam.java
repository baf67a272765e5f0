// Stand-in for Minecraft's PlayerTeam: a named team; its friendly flags are not kept here.
package net.minecraft.world.scores;

public class PlayerTeam extends Team {
    public PlayerTeam(String name) {
    }

    /** setAllowFriendlyFire */
    public void m_83355_(boolean allow) {
    }

    /** setSeeFriendlyInvisibles */
    public void m_83362_(boolean see) {
    }
}
