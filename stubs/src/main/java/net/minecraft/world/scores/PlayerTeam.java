// Stand-in for Minecraft's PlayerTeam: a named team that may see its invisible members; friendly fire is not kept here.
package net.minecraft.world.scores;

public class PlayerTeam extends Team {
    private boolean seeFriendlyInvisibles;

    public PlayerTeam(String name) {
    }

    /** setAllowFriendlyFire */
    public void m_83355_(boolean allow) {
    }

    /** setSeeFriendlyInvisibles */
    public void m_83362_(boolean see) {
        this.seeFriendlyInvisibles = see;
    }

    @Override
    public boolean m_6259_() {
        return seeFriendlyInvisibles;
    }
}
