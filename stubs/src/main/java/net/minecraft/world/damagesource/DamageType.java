// Stand-in for Minecraft's DamageType: its message id and exhaustion.
package net.minecraft.world.damagesource;

public record DamageType(String f_268677_, float f_268604_) {
}
