// Stand-in for Minecraft's built-in worldgen data: the regions' biomes, villages and outposts.
package net.minecraft.data.registries;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.tags.StructureTags;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.placement.*;

import terrablender.api.*;

public final class VanillaRegistries {
	/**
	 * Returns a RegistryAccess with only one placed feature, the regions' biomes, one village, one
	 * outpost and their two structure sets, where Minecraft's returns a lookup provider for all
	 * vanilla worldgen data.
	 */
	public static RegistryAccess createLookup() {
		RegistryAccess access = new RegistryAccess();
		Registry<PlacedFeature> features = access.add(Registries.PLACED_FEATURE);
		Holder<PlacedFeature> trees = features.register(ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.withDefaultNamespace("trees_birch_and_oak")), new PlacedFeature());
		Registry<Biome> biomes = access.add(Registries.BIOME);
		// Each biome here gets at most one feature step, and only forest gets trees.
		for (Region region : Regions.get(RegionType.OVERWORLD))
			region.addBiomes(biomes, pair -> biomes.register(pair.getSecond(), new Biome(new BiomeGenerationSettings(
				pair.getSecond().equals(Biomes.FOREST) ? List.of(HolderSet.direct(List.of(trees))) : List.of()))));
		HolderSet<Biome> villageBiomes = HolderSet.direct(List.of(biomes.getHolder(Biomes.PLAINS).orElseThrow(), biomes.getHolder(Biomes.DESERT).orElseThrow(), biomes.getHolder(Biomes.TAIGA).orElseThrow()));
		Registry<Structure> structures = access.add(Registries.STRUCTURE);
		Holder.Reference<Structure> village = structures.register(key(Registries.STRUCTURE, "village_plains"), new Structure(villageBiomes));
		village.bindTags(List.of(StructureTags.VILLAGE));
		// The outpost reuses the village biome set here, where Minecraft's outposts have their own
		// biome tag.
		Holder<Structure> outpost = structures.register(key(Registries.STRUCTURE, "pillager_outpost"), new Structure(villageBiomes));
		Registry<StructureSet> sets = access.add(Registries.STRUCTURE_SET);
		Holder<StructureSet> villages = sets.register(key(Registries.STRUCTURE_SET, "villages"), new StructureSet(List.of(StructureSet.entry(village, 1)),
			new RandomSpreadStructurePlacement(Vec3i.ZERO, StructurePlacement.FrequencyReductionMethod.DEFAULT, 1.0F, 10387312, Optional.empty(), 34, 8, RandomSpreadType.LINEAR)));
		sets.register(key(Registries.STRUCTURE_SET, "pillager_outposts"), new StructureSet(List.of(StructureSet.entry(outpost, 1)),
			new RandomSpreadStructurePlacement(Vec3i.ZERO, StructurePlacement.FrequencyReductionMethod.LEGACY_TYPE_1, 0.2F, 165745296,
				Optional.of(new StructurePlacement.ExclusionZone(villages, 10)), 32, 8, RandomSpreadType.LINEAR)));
		return access;
	}

	private static <T> ResourceKey<T> key(ResourceKey<? extends Registry<T>> registry, String name) {
		return ResourceKey.create(registry, ResourceLocation.withDefaultNamespace(name));
	}
}
