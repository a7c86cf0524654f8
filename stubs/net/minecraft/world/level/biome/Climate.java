// Stand-in for Minecraft's Climate: quantized climate points, parameter ranges and the sampler.
package net.minecraft.world.level.biome;

import java.util.List;

import net.minecraft.core.QuartPos;
import net.minecraft.world.level.levelgen.DensityFunction;

import telrero.reterraforged.world.worldgen.terrablender.*;

public final class Climate {
	public static long quantizeCoord(float value) {
		return (long)(value * 10000.0F);
	}

	public static float unquantizeCoord(long value) {
		return value / 10000.0F;
	}

	public static ParameterPoint parameters(Parameter temperature, Parameter humidity, Parameter continentalness, Parameter erosion, Parameter depth, Parameter weirdness, float offset) {
		return new ParameterPoint(temperature, humidity, continentalness, erosion, depth, weirdness, quantizeCoord(offset));
	}

	public record Parameter(long min, long max) {
		public static Parameter span(float min, float max) {
			return new Parameter(quantizeCoord(min), quantizeCoord(max));
		}

		long distance(long value) {
			return value > this.max ? value - this.max : value < this.min ? this.min - value : 0;
		}
	}

	public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness, Parameter erosion, Parameter depth, Parameter weirdness, long offset) {
		public long fitness(TargetPoint target) {
			long[] distances = {this.temperature.distance(target.temperature), this.humidity.distance(target.humidity),
				this.continentalness.distance(target.continentalness), this.erosion.distance(target.erosion),
				this.depth.distance(target.depth), this.weirdness.distance(target.weirdness), this.offset};
			long sum = 0;
			for (long distance : distances)
				sum += distance * distance;
			return sum;
		}
	}

	public record TargetPoint(long temperature, long humidity, long continentalness, long erosion, long depth, long weirdness, double uniqueness) implements TBTargetPoint {
		@Override
		public double getUniqueness() {
			return this.uniqueness;
		}
	}

	public static final class Sampler implements TBClimateSampler {
		private final DensityFunction[] parameters;
		private DensityFunction uniqueness;

		public Sampler(DensityFunction temperature, DensityFunction humidity, DensityFunction continentalness, DensityFunction erosion, DensityFunction depth, DensityFunction weirdness, List<ParameterPoint> spawnTarget) {
			// spawnTarget is dropped here, where Minecraft's sampler keeps it for finding a spawn
			// position.
			this.parameters = new DensityFunction[] {temperature, humidity, continentalness, erosion, depth, weirdness};
		}

		public TargetPoint sample(int x, int y, int z) {
			long[] values = new long[6];
			for (int i = 0; i < 6; i++)
				values[i] = quantizeCoord((float)this.parameters[i].compute(QuartPos.toBlock(x), QuartPos.toBlock(y), QuartPos.toBlock(z)));
			return new TargetPoint(values[0], values[1], values[2], values[3], values[4], values[5],
				this.uniqueness == null ? Double.NaN : this.uniqueness.compute(QuartPos.toBlock(x), QuartPos.toBlock(y), QuartPos.toBlock(z)));
		}

		@Override
		public void setUniqueness(DensityFunction uniqueness) {
			this.uniqueness = uniqueness;
		}
	}
}
