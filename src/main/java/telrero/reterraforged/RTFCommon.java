/*
 * Holds the mod's id, a logger named after it, and a helper that builds resource locations in the
 * mod's namespace.
 */
package telrero.reterraforged;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.resources.ResourceLocation;

public final class RTFCommon {
	public static final String MOD_ID = "reterraforged";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	private RTFCommon() {
	}

	public static ResourceLocation location(String path) {
		return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
	}
}
