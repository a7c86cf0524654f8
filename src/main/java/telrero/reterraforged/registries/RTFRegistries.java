/*
 * Holds the key of the mod's preset registry, worldgen/preset in the mod's namespace, where
 * PresetRegistries registers the edited preset.
 */
package telrero.reterraforged.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;

public final class RTFRegistries {
	public static final ResourceKey<Registry<Preset>> PRESET = ResourceKey.createRegistryKey(RTFCommon.location("worldgen/preset"));

	private RTFRegistries() {
	}
}
