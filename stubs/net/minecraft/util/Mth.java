// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public final class Mth {
	public static final float DEG_TO_RAD = (float)(Math.PI / 180.0);

	/**
	 * Exact Math.sin here, not Minecraft's lookup table.
	 */
	public static float sin(float value) {
		return (float)Math.sin(value);
	}

	public static float cos(float value) {
		return (float)Math.cos(value);
	}
}
