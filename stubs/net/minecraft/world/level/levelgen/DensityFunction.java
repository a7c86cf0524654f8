// Stand-in for Minecraft's DensityFunction: a value at each block position.
package net.minecraft.world.level.levelgen;

@FunctionalInterface
public interface DensityFunction {
	/**
	 * Minecraft's compute takes a FunctionContext, not three ints.
	 */
	double compute(int blockX, int blockY, int blockZ);
}
