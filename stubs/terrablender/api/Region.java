// Stand-in for TerraBlender's Region: a set of biome parameter points that a mod adds.
package terrablender.api;

import java.util.function.Consumer;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.level.biome.*;

public abstract class Region {
	/**
	 * Name, type and weight are dropped here; TerraBlender's Region keeps them.
	 */
	protected Region(ResourceLocation name, RegionType type, int weight) {
	}

	public abstract void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper);
}
