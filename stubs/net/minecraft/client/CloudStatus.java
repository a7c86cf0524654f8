// Stand-in for Minecraft's cloud settings.
package net.minecraft.client;

/**
 * FAST is missing here, unlike Minecraft, whose clouds are OFF, FAST or FANCY.
 */
public enum CloudStatus {
	OFF, FANCY
}
