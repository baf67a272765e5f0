// Stand-in for Minecraft's Difficulty: the game's difficulty by its id; levels here are on Normal.
package net.minecraft.world;

public enum Difficulty {
    NORMAL(2);

    private final int id;

    Difficulty(int id) {
        this.id = id;
    }

    /** getId */
    public int m_19028_() {
        return id;
    }
}
