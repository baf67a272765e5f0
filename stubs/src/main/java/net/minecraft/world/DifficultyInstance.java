// Stand-in for Minecraft's DifficultyInstance: how hard the game is where a mob spawns (the number is not kept).
package net.minecraft.world;

public class DifficultyInstance {
    public DifficultyInstance(float effectiveDifficulty) {
    }
}
