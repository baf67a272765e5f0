// Stand-in for Forge's FluidType: a kind of fluid; levels here hold none.
package net.minecraftforge.fluids;

public class FluidType {
}
