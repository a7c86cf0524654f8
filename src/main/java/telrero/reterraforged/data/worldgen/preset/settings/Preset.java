package telrero.reterraforged.data.worldgen.preset.settings;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.registries.RTFRegistries;

public record Preset(WorldSettings world, StructureSettings structures) {
	/**
	 * The key the preset is registered under: reterraforged:preset.
	 */
	public static final ResourceKey<Preset> KEY = ResourceKey.create(RTFRegistries.PRESET, RTFCommon.location("preset"));

	/**
	 * The Default preset: default world settings, and the structure settings of the given
	 * registries' random-spread structure sets.
	 */
	public static Preset makeDefault(RegistryAccess registries) {
		// The structure settings are read from the given registries, so the default follows the
		// loaded structure sets.
		return new Preset(new WorldSettings(), StructureSettings.of(registries.registryOrThrow(Registries.STRUCTURE_SET)));
	}
}
