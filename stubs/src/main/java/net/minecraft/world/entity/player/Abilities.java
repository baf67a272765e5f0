// Stand-in for Minecraft's Abilities: a player's game mode abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    /** instabuild */
    public boolean f_35937_;
}
