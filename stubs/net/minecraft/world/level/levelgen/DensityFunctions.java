// Stand-in for Minecraft's DensityFunctions.
package net.minecraft.world.level.levelgen;

public final class DensityFunctions {
	public static DensityFunction constant(double value) {
		return (x, y, z) -> value;
	}
}
