// Stand-in for Minecraft's TrimMaterial: only the type its registry holds.
package net.minecraft.world.item.armortrim;

public class TrimMaterial {
}
