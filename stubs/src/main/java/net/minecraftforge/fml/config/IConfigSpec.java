// Stand-in for FML's IConfigSpec: a marker for config specs.
package net.minecraftforge.fml.config;

public interface IConfigSpec<T extends IConfigSpec<T>> {
}
