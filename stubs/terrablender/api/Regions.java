// Stand-in for TerraBlender's Regions: region 0 is the vanilla overworld.
package terrablender.api;

import java.util.*;
import java.util.function.Consumer;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.biome.Climate.Parameter;

public final class Regions {
	private static final List<Region> REGIONS = new ArrayList<>();

	static {
		register(new Region(ResourceLocation.withDefaultNamespace("overworld"), RegionType.OVERWORLD, 10) {
			@Override
			public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
				// Seven coarse points here, in place of the full vanilla overworld parameter list.
				Parameter all = Parameter.span(-1.0F, 1.0F), inland = Parameter.span(-0.19F, 1.0F);
				mapper.accept(Pair.of(Climate.parameters(all, all, Parameter.span(-1.0F, -0.19F), all, all, all, 0.0F), Biomes.OCEAN));
				mapper.accept(Pair.of(Climate.parameters(all, all, inland, all, all, Parameter.span(-0.05F, 0.05F), 0.0F), Biomes.RIVER));
				mapper.accept(Pair.of(Climate.parameters(all, all, Parameter.span(0.03F, 1.0F), Parameter.span(-1.0F, -0.375F), all, all, 0.0F), Biomes.JAGGED_PEAKS));
				mapper.accept(Pair.of(Climate.parameters(Parameter.span(0.55F, 1.0F), Parameter.span(-1.0F, 0.1F), inland, all, all, all, 0.0F), Biomes.DESERT));
				mapper.accept(Pair.of(Climate.parameters(Parameter.span(-1.0F, -0.15F), all, inland, all, all, all, 0.0F), Biomes.TAIGA));
				mapper.accept(Pair.of(Climate.parameters(Parameter.span(-0.15F, 0.55F), Parameter.span(0.1F, 1.0F), inland, all, all, all, 0.0F), Biomes.FOREST));
				mapper.accept(Pair.of(Climate.parameters(Parameter.span(-0.15F, 1.0F), Parameter.span(-1.0F, 0.1F), inland, all, all, all, 0.0F), Biomes.PLAINS));
			}
		});
	}

	public static void register(Region region) {
		REGIONS.add(region);
	}

	/**
	 * Ignores type and returns every region, unlike TerraBlender, which returns only that type's.
	 */
	public static List<Region> get(RegionType type) {
		return REGIONS;
	}

	public static int getCount(RegionType type) {
		return REGIONS.size();
	}
}
