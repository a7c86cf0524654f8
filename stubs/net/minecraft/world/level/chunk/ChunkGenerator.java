// Stand-in for Minecraft's ChunkGenerator: ground heights from continentalness, weirdness, erosion.
package net.minecraft.world.level.chunk;

import net.minecraft.core.QuartPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.*;

public class ChunkGenerator {
	private final BiomeSource biomeSource;

	public ChunkGenerator(BiomeSource biomeSource) {
		this.biomeSource = biomeSource;
	}

	public BiomeSource getBiomeSource() {
		return this.biomeSource;
	}

	/**
	 * Height comes from a fixed formula on climate sampled at y 0, not from Minecraft's noise
	 * columns.
	 */
	public int getBaseHeight(int x, int z, Heightmap.Types type, ServerLevel level, RandomState randomState) {
		Climate.TargetPoint point = randomState.sampler().sample(QuartPos.fromBlock(x), 0, QuartPos.fromBlock(z));
		float continentalness = Climate.unquantizeCoord(point.continentalness());
		float erosion = Climate.unquantizeCoord(point.erosion());
		int ground;
		if (continentalness < -0.19F)
			ground = 61 - (int)((-0.19F - continentalness) * 50.0F);
		else if (Math.abs(Climate.unquantizeCoord(point.weirdness())) < 0.05F)
			ground = 59;
		else
			ground = 64 + (int)((continentalness + 0.19F) * 30.0F + Math.max(0.0F, -erosion) * 160.0F);
		return type == Heightmap.Types.OCEAN_FLOOR_WG ? ground + 1 : Math.max(ground + 1, level.getSeaLevel());
	}
}
