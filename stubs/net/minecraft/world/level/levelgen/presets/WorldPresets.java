// Stand-in for Minecraft's world preset keys.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.resources.*;

public final class WorldPresets {
	/**
	 * Minecraft types this key as WorldPreset.
	 */
	public static final ResourceKey<Object> NORMAL = ResourceKey.create(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("worldgen/world_preset")), ResourceLocation.withDefaultNamespace("normal"));
}
