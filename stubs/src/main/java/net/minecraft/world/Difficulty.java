// Stand-in for Minecraft's Difficulty: the game's difficulty by its id.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL(0), EASY(1), NORMAL(2), HARD(3);

    private final int id;

    Difficulty(int id) {
        this.id = id;
    }

    /** getId */
    public int m_19028_() {
        return id;
    }
}
