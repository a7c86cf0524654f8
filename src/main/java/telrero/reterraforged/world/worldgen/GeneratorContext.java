package telrero.reterraforged.world.worldgen;

import telrero.reterraforged.data.worldgen.preset.settings.Preset;

/**
 * What a level is generated from: the preset it was made with.
 */
public record GeneratorContext(Preset preset) {
}
