// Stand-in for Minecraft's Abilities: only whether the player builds instantly (creative).
package net.minecraft.world.entity.player;

public class Abilities {
    /** instabuild */
    public boolean f_35937_;
}
