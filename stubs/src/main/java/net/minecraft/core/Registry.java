// Stand-in for Minecraft's Registry: only the type the registry keys name.
package net.minecraft.core;

public interface Registry<T> {
}
