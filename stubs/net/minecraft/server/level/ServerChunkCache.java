// Stand-in for Minecraft's ServerChunkCache: the level's generator and random state.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

public class ServerChunkCache {
	private final ChunkGenerator generator;
	private final RandomState randomState;

	ServerChunkCache(ChunkGenerator generator, RandomState randomState) {
		this.generator = generator;
		this.randomState = randomState;
	}

	public ChunkGenerator getGenerator() {
		return this.generator;
	}

	public RandomState randomState() {
		return this.randomState;
	}
}
