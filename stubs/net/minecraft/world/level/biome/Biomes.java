// Stand-in for Minecraft's biome keys: the handful the stand-in overworld uses.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public final class Biomes {
	public static final ResourceKey<Biome> OCEAN = key("ocean");
	public static final ResourceKey<Biome> RIVER = key("river");
	public static final ResourceKey<Biome> JAGGED_PEAKS = key("jagged_peaks");
	public static final ResourceKey<Biome> DESERT = key("desert");
	public static final ResourceKey<Biome> TAIGA = key("taiga");
	public static final ResourceKey<Biome> FOREST = key("forest");
	public static final ResourceKey<Biome> PLAINS = key("plains");

	private static ResourceKey<Biome> key(String name) {
		return ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name));
	}
}
