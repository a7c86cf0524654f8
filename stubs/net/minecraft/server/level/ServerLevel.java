// Stand-in for Minecraft's overworld: sea level 63, spawn at 0,0, chunks computed on demand.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;

public class ServerLevel {
	private final long seed;
	private final RegistryAccess registries;
	private final ServerChunkCache chunkSource;
	public long dayTime;
	public boolean raining;
	public final Map<String, String> gameRules = new HashMap<>();

	public ServerLevel(long seed, RegistryAccess registries) {
		this.seed = seed;
		this.registries = registries;
		this.chunkSource = new ServerChunkCache(new ChunkGenerator(new BiomeSource(registries.registryOrThrow(Registries.BIOME))), RandomState.create(seed));
	}

	public long getSeed() {
		return this.seed;
	}

	public int getSeaLevel() {
		return 63;
	}

	public int getMaxBuildHeight() {
		return 320;
	}

	public ServerChunkCache getChunkSource() {
		return this.chunkSource;
	}

	public RegistryAccess registryAccess() {
		return this.registries;
	}

	public BlockPos getSharedSpawnPos() {
		return new BlockPos(0, this.chunkSource.getGenerator().getBaseHeight(0, 0, Heightmap.Types.WORLD_SURFACE_WG, this, this.chunkSource.randomState()), 0);
	}

	public Holder<Biome> getBiome(BlockPos pos) {
		return this.chunkSource.getGenerator().getBiomeSource().getNoiseBiome(QuartPos.fromBlock(pos.getX()), QuartPos.fromBlock(pos.getY()), QuartPos.fromBlock(pos.getZ()), this.chunkSource.randomState().sampler());
	}

	/**
	 * Ignores status and load and builds a new chunk view on each call, where Minecraft loads or
	 * generates the chunk up to the asked status.
	 */
	public ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean load) {
		return new ChunkAccess(this, x, z);
	}

	/**
	 * Searches only at the origin's height and ignores verticalStep, unlike Minecraft's
	 * three-dimensional search.
	 */
	@Nullable
	public Pair<BlockPos, Holder<Biome>> findClosestBiome3d(Predicate<Holder<Biome>> predicate, BlockPos origin, int radius, int horizontalStep, int verticalStep) {
		for (int ring = 0; ring <= radius; ring += horizontalStep) {
			Pair<BlockPos, Holder<Biome>> best = null;
			for (int dx = -ring; dx <= ring; dx += horizontalStep)
				for (int dz = -ring; dz <= ring; dz += Math.abs(dx) == ring ? horizontalStep : 2 * ring) {
					BlockPos pos = new BlockPos(origin.getX() + dx, origin.getY(), origin.getZ() + dz);
					Holder<Biome> biome = this.getBiome(pos);
					if (predicate.test(biome) && (best == null || distance(pos, origin) < distance(best.getFirst(), origin)))
						best = Pair.of(pos, biome);
				}
			if (best != null)
				return best;
		}
		return null;
	}

	private static long distance(BlockPos a, BlockPos b) {
		long dx = a.getX() - b.getX(), dz = a.getZ() - b.getZ();
		return dx * dx + dz * dz;
	}

	/** Each random-spread cell's start, skipped by its frequency, kept where its biomes allow it. */
	@Nullable
	public BlockPos findNearestMapStructure(TagKey<Structure> tag, BlockPos origin, int radius, boolean skipKnownStructures) {
		// skipKnownStructures is ignored and only random-spread sets are searched, each candidate
		// checked against the biome at sea level in the middle of its chunk.
		BlockPos best = null;
		for (StructureSet set : this.registries.registryOrThrow(Registries.STRUCTURE_SET).holders().map(Holder::value).toList()) {
			if (!(set.placement() instanceof RandomSpreadStructurePlacement placement))
				continue;
			for (StructureSet.StructureSelectionEntry entry : set.structures()) {
				if (!entry.structure().is(tag))
					continue;
				int cells = radius / placement.spacing() + 1;
				int originX = Math.floorDiv(origin.getX() >> 4, placement.spacing()), originZ = Math.floorDiv(origin.getZ() >> 4, placement.spacing());
				for (int cellX = originX - cells; cellX <= originX + cells; cellX++)
					for (int cellZ = originZ - cells; cellZ <= originZ + cells; cellZ++) {
						int[] chunk = placement.getPotentialStructureChunk(this.seed, cellX, cellZ);
						BlockPos pos = new BlockPos((chunk[0] << 4) + 8, this.getSeaLevel(), (chunk[1] << 4) + 8);
						if (placement.applyFrequency(this.seed, chunk[0], chunk[1]) && entry.structure().value().biomes().contains(this.getBiome(pos))
							&& (best == null || distance(pos, origin) < distance(best, origin)))
							best = pos;
					}
			}
		}
		return best;
	}
}
