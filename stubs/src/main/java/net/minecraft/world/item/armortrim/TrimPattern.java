// Stand-in for Minecraft's TrimPattern: only the type its registry holds.
package net.minecraft.world.item.armortrim;

public class TrimPattern {
}
