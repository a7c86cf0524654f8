package telrero.reterraforged.data.worldgen.preset;

import java.util.List;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;
import telrero.reterraforged.registries.RTFRegistries;

/**
 * The worldgen registries of a world made with a preset, built over the current ones.
 */
public final class PresetRegistries {
	/**
	 * Registered here as an empty placed feature and used in place of the forest's vanilla trees.
	 */
	public static final ResourceKey<PlacedFeature> FOREST_TREES = ResourceKey.create(Registries.PLACED_FEATURE, RTFCommon.location("forest_trees"));

	private PresetRegistries() {
	}

	/**
	 * Registers the preset, rewrites the structure sets from its structure settings, and puts the
	 * mod's forest trees in the forest biome in place of its vanilla tree features.
	 */
	public static RegistryAccess build(Preset preset, RegistryAccess current) {
		// Built over current, so registries not added here come from it.
		return new RegistrySetBuilder()
			.add(RTFRegistries.PRESET, ctx -> ctx.register(Preset.KEY, preset))
			.add(Registries.STRUCTURE_SET, ctx -> PresetStructureSets.bootstrap(preset, ctx, current))
			.add(Registries.PLACED_FEATURE, ctx -> ctx.register(FOREST_TREES, new PlacedFeature()))
			.add(Registries.BIOME, ctx -> {
				HolderGetter<PlacedFeature> features = ctx.lookup(Registries.PLACED_FEATURE);
				// The forest is read from the current registries, not from the ones being built.
				Biome forest = current.registryOrThrow(Registries.BIOME).get(Biomes.FOREST);
				// Each generation step keeps its order. A vanilla feature whose path starts with
				// "trees" becomes FOREST_TREES. Other features, and features with no key, stay as
				// they are.
				List<HolderSet<PlacedFeature>> steps = forest.getGenerationSettings().features().stream()
					.map(step -> HolderSet.direct(step.stream().map(feature -> feature.unwrapKey()
						.filter(key -> key.location().getNamespace().equals("minecraft") && key.location().getPath().startsWith("trees"))
						.isPresent() ? features.getOrThrow(FOREST_TREES) : feature).toList()))
					.toList();
				ctx.register(Biomes.FOREST, new Biome(new BiomeGenerationSettings(steps)));
			})
			.build(current);
	}
}
