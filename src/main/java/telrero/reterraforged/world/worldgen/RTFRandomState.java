package telrero.reterraforged.world.worldgen;

import org.jetbrains.annotations.Nullable;

import telrero.reterraforged.data.worldgen.preset.settings.Preset;

/**
 * Added to the game's random state: the generator context of a level that the mod builds, null for
 * a vanilla level.
 */
public interface RTFRandomState {
	@Nullable
	GeneratorContext generatorContext();

	void setGeneratorContext(GeneratorContext generatorContext);

	/**
	 * Only for a level the mod builds. With no context this throws NullPointerException.
	 */
	default Preset preset() {
		return this.generatorContext().preset();
	}
}
