// Stand-in for Minecraft's RandomState: a seed's smooth climate waves; instances carry the mod's mixin.
package net.minecraft.world.level.levelgen;

import java.util.*;

import net.minecraft.world.level.biome.Climate;

import telrero.reterraforged.world.worldgen.*;

public class RandomState {
	private final Climate.Sampler sampler;
	private RandomState(long seed) {
		// Minecraft builds the sampler from the noise settings' router, but this stub uses fixed
		// sine waves seeded only by the seed.
		this.sampler = new Climate.Sampler(wave(seed, 1, 900), wave(seed, 2, 700), wave(seed, 3, 1400), wave(seed, 4, 600),
			DensityFunctions.constant(0.0), wave(seed, 5, 500), List.of());
		DensityFunction uniqueness = wave(seed, 6, 1100);
		this.sampler.setUniqueness((x, y, z) -> (uniqueness.compute(x, y, z) + 1.0) / 2.0);
	}

	public static RandomState create(long seed) {
		return new Mixed(seed);
	}

	private static DensityFunction wave(long seed, int salt, double scale) {
		Random random = new Random(seed * 31 + salt);
		double a = random.nextDouble() * 6.28, b = random.nextDouble() * 6.28, c = random.nextDouble() * 6.28;
		return (x, y, z) -> 0.6 * Math.sin(x / scale + a) * Math.cos(z / scale + b) + 0.4 * Math.sin((x - z) / (scale * 0.37) + c);
	}

	public Climate.Sampler sampler() {
		return this.sampler;
	}

	private static final class Mixed extends RandomState implements RTFRandomState {
		private GeneratorContext generatorContext;

		Mixed(long seed) {
			super(seed);
		}

		@Override
		public GeneratorContext generatorContext() {
			return this.generatorContext;
		}

		@Override
		public void setGeneratorContext(GeneratorContext generatorContext) {
			this.generatorContext = generatorContext;
		}
	}
}
