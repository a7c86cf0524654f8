// Stand-in for the overworld biome source with TerraBlender's regions: uniqueness picks the region.
package net.minecraft.world.level.biome;

import java.util.*;
import java.util.stream.Collectors;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.*;

import terrablender.api.*;
import telrero.reterraforged.world.worldgen.terrablender.TBTargetPoint;

public class BiomeSource {
	private final List<List<Pair<Climate.ParameterPoint, Holder<Biome>>>> regions = new ArrayList<>();

	public BiomeSource(Registry<Biome> biomes) {
		for (Region region : Regions.get(RegionType.OVERWORLD)) {
			List<Pair<Climate.ParameterPoint, Holder<Biome>>> points = new ArrayList<>();
			region.addBiomes(biomes, pair -> points.add(Pair.of(pair.getFirst(), biomes.getHolder(pair.getSecond()).orElseThrow())));
			this.regions.add(points);
		}
	}

	public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
		Climate.TargetPoint target = sampler.sample(x, y, z);
		double uniqueness = ((TBTargetPoint)target).getUniqueness();
		int region = Double.isNaN(uniqueness) ? 0 : (int)Math.round(uniqueness * (this.regions.size() - 1));
		// A linear minimum over every point, where Minecraft searches a tree of parameter ranges.
		return this.regions.get(region).stream().min(Comparator.comparingLong(point -> point.getFirst().fitness(target))).orElseThrow().getSecond();
	}

	public Set<Holder<Biome>> possibleBiomes() {
		return this.regions.stream().flatMap(List::stream).map(Pair::getSecond).collect(Collectors.toCollection(LinkedHashSet::new));
	}
}
