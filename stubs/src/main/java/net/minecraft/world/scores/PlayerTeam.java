// Stand-in for Minecraft's PlayerTeam: a named team with its two friendly flags.
package net.minecraft.world.scores;

public class PlayerTeam extends Team {
    private final String name;
    private boolean allowFriendlyFire = true;
    private boolean seeFriendlyInvisibles = true;

    public PlayerTeam(String name) {
        this.name = name;
    }

    /** getName */
    public String m_5758_() {
        return name;
    }

    /** setAllowFriendlyFire */
    public void m_83355_(boolean allow) {
        this.allowFriendlyFire = allow;
    }

    /** isAllowFriendlyFire */
    public boolean m_6260_() {
        return allowFriendlyFire;
    }

    /** setSeeFriendlyInvisibles */
    public void m_83362_(boolean see) {
        this.seeFriendlyInvisibles = see;
    }
}
