// Stand-in for Minecraft's Team: a scoreboard team; there is no scoreboard here.
package net.minecraft.world.scores;

public abstract class Team {
}
