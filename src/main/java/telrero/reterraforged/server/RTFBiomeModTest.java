/*
 * Reports where biomes from other namespaces land in the overworld, through entry points that each
 * read the overworld's generator, random state and biome source. run and test walk a square grid
 * of positions and tally per-biome counts, climate bands and heights, then fully generate the
 * chunk of each found biome's first sample to count its surface blocks. probe ignores positions
 * and feeds constant climate samplers for each TerraBlender region while TBCompat.probing is set.
 * dump writes region parameter points and grid climate points, and match compares the biome source
 * with the biomes stored in chunks. Each returns a one-line status string, and run, probe and dump
 * turn exceptions into a FAIL string.
 */
package telrero.reterraforged.server;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.world.worldgen.RTFRandomState;

/**
 * Diagnostics for where modded biomes generate in the overworld. Each entry
 * point samples the world on a grid and writes its report into the server
 * directory.
 */
public final class RTFBiomeModTest {
	/**
	 * The grid runs from -8192 to 8192 inclusive in steps of 256, giving 65 positions per axis and
	 * 4225 samples in each of dump and test.
	 */
	private static final int RADIUS = 8192;
	private static final int STEP = 256;

	/**
	 * Per-biome totals in test. underwater counts samples whose world surface lies above the ocean
	 * floor, and height sums ocean-floor heights for a mean. first is the first grid position
	 * seen. tops and columns come from the surface scans of the chunks holding first samples.
	 * bands has one row per climate parameter, with room up to band index 7, the highest that
	 * weirdness's seven bounds can give.
	 */
	private static final class Stat {
		int samples;
		int underwater;
		long height;
		BlockPos first;
		final Map<String, Integer> tops = new HashMap<>();
		int columns;
		final int[][] bands = new int[5][8];
	}

	private RTFBiomeModTest() {
	}

	/**
	 * A holder without a key counts as minecraft, so modded never accepts it, and the biome names
	 * in test's results always contain a colon.
	 */
	private static String namespace(Holder<Biome> biome) {
		return biome.unwrapKey().map(key -> key.location().getNamespace()).orElse("minecraft");
	}

	private static boolean modded(Holder<Biome> biome) {
		String ns = namespace(biome);
		return !ns.equals("minecraft") && !ns.equals("reterraforged");
	}

	private static String name(Holder<Biome> biome) {
		return biome.unwrapKey().map(key -> key.location().toString()).orElse("?");
	}

	/**
	 * Classifies a point into a band index for temperature, humidity,
	 * continentalness, erosion and weirdness.
	 */
	private static int[] bands(Climate.TargetPoint point) {
		// Temperature and humidity give 0 to 4, continentalness and erosion give 0 to 6, and
		// weirdness gives 0 to 7, so every index fits the eight-wide rows.
		return new int[]{
			band(point.temperature(), -0.45f, -0.15f, 0.2f, 0.55f),
			band(point.humidity(), -0.35f, -0.1f, 0.1f, 0.3f),
			band(point.continentalness(), -1.05f, -0.455f, -0.19f, -0.11f, 0.03f, 0.3f),
			band(point.erosion(), -0.78f, -0.375f, -0.2225f, 0.05f, 0.45f, 0.55f),
			band(point.weirdness(), -0.7666667f, -0.56666666f, -0.4f, -0.26666668f, -0.05f, 0.05f, 0.26666668f)
		};
	}

	/**
	 * Returns how many of the ascending bounds the unquantized value reaches. A temperature of 0.3
	 * passes -0.45, -0.15 and 0.2 but not 0.55, giving 3; a value below the first bound gives 0.
	 */
	private static int band(long coordinate, float... bounds) {
		float value = Climate.unquantizeCoord(coordinate);
		int i = 0;
		while (i < bounds.length && value >= bounds[i])
			i++;
		return i;
	}

	/**
	 * Sweeps a grid of climate parameter values with uniqueness pinned per
	 * region, and records which cells land on modded biomes.
	 */
	public static String probe(MinecraftServer server) {
		try {
			ServerLevel level = server.overworld();
			var source = level.getChunkSource().getGenerator().getBiomeSource();
			int regions = terrablender.api.Regions.getCount(terrablender.api.RegionType.OVERWORLD);
			// Sample values for each climate parameter
			float[] t = {-0.6f, -0.3f, 0f, 0.37f, 0.8f};
			float[] h = {-0.6f, -0.22f, 0f, 0.2f, 0.6f};
			float[] c = {-0.15f, -0.04f, 0.16f, 0.65f};
			float[] e = {-0.9f, -0.55f, -0.3f, -0.08f, 0.25f, 0.5f, 0.8f};
			float[] w = {-0.9f, -0.65f, -0.48f, -0.33f, -0.15f, 0f, 0.15f, 0.5f};
			var where = new TreeMap<String, List<String>>();
			// The probing flag stays set for the whole sweep. An exception skips the reset after
			// the sweep.
			telrero.reterraforged.world.worldgen.terrablender.TBCompat.probing = true;
			// Region 0 is never probed. Uniqueness r/(regions-1) puts the last region at 1.0, so
			// with 5 regions r=2 gets 0.5; with a single region the loop does not run.
			for (int r = 1; r < regions; r++)
				for (int ti = 0; ti < t.length; ti++)
					for (int hi = 0; hi < h.length; hi++)
						for (int ci = 0; ci < c.length; ci++)
							for (int ei = 0; ei < e.length; ei++)
								for (int wi = 0; wi < w.length; wi++) {
									// Constant sampler, with uniqueness pinned to the
									// region's position among all regions
									var sampler = new Climate.Sampler(
										constant(t[ti]), constant(h[hi]), constant(c[ci]),
										constant(e[ei]), constant(0f), constant(w[wi]), List.of());
									((telrero.reterraforged.world.worldgen.terrablender.TBClimateSampler) (Object) sampler).setUniqueness(constant((float) r / (regions - 1)));
									// The position is fixed at x=z=0, eight blocks above sea
									// level, converted to quart coordinates; the constant sampler
									// gives every cell its own climate there, with depth pinned at
									// 0.
									var biome = source.getNoiseBiome(0, QuartPos.fromBlock(level.getSeaLevel() + 8), 0, sampler);
									// Labels are space-separated in the fixed order region, t, h,
									// c, e, w, which the tally below splits by position; the c
									// label adds 3 to the array index.
									if (modded(biome))
										where.computeIfAbsent(name(biome), k -> new ArrayList<>()).add(
											"r" + r + " t" + ti + " h" + hi + " c" + (ci + 3) + " e" + ei + " w" + wi);
								}
			var lines = new ArrayList<String>();
			for (var en : where.entrySet()) {
				// There is one count map per parameter; TreeMap orders each by its label text.
				var ts = new TreeMap<String, Integer>();
				var hs = new TreeMap<String, Integer>();
				var cs = new TreeMap<String, Integer>();
				var es = new TreeMap<String, Integer>();
				var ws = new TreeMap<String, Integer>();
				var rs = new TreeMap<String, Integer>();
				for (var k : en.getValue()) {
					var f = k.split(" ");
					rs.merge(f[0], 1, Integer::sum);
					ts.merge(f[1], 1, Integer::sum);
					hs.merge(f[2], 1, Integer::sum);
					cs.merge(f[3], 1, Integer::sum);
					es.merge(f[4], 1, Integer::sum);
					ws.merge(f[5], 1, Integer::sum);
				}
				// Each line holds the biome name padded to 40 characters, its matching cell count,
				// then the region, t, h, c, e and w tallies.
				lines.add(String.format("%-40s %4d  %s %s %s %s %s %s", en.getKey(), en.getValue().size(), rs, ts, hs, cs, es, ws));
			}
			telrero.reterraforged.world.worldgen.terrablender.TBCompat.probing = false;
			Files.write(server.getServerDirectory().resolve("rtf-biomeprobe.txt"), lines);
			return "[RTF biomemods] rtf probe " + where.size() + " biomes";
		} catch (Throwable th) {
			RTFCommon.LOGGER.error("[RTF biomemods] probe exception", th);
			return "[RTF biomemods] FAIL probe " + th;
		}
	}

	/**
	 * Writes each overworld region's parameter points, and the climate points
	 * sampled on a grid across the world.
	 */
	public static String dump(MinecraftServer server) {
		try {
			var level = server.overworld();
			var biomes = level.registryAccess().registryOrThrow(net.minecraft.core.registries.Registries.BIOME);
			var regions = new ArrayList<String>();
			var list = terrablender.api.Regions.get(terrablender.api.RegionType.OVERWORLD);
			// Unlike probe, this loop includes region 0. index is copied because the lambda needs
			// an effectively final value.
			for (int r = 0; r < list.size(); r++) {
				int index = r;
				list.get(r).addBiomes(biomes, pair -> {
					var p = pair.getFirst();
					// Each line holds the region index and biome id, then the min and max of
					// temperature, humidity, continentalness, erosion, depth and weirdness, then
					// the offset.
					var line = new StringBuilder(index + " " + pair.getSecond().location());
					for (var q : List.of(p.temperature(), p.humidity(), p.continentalness(), p.erosion(), p.depth(), p.weirdness()))
						line.append(' ').append(q.min()).append(' ').append(q.max());
					regions.add(line.append(' ').append(p.offset()).toString());
				});
			}
			Files.write(server.getServerDirectory().resolve("rtf-regions.txt"), regions);
			var gen = level.getChunkSource().getGenerator();
			var rs = level.getChunkSource().randomState();
			// The report is tagged rtf only when the random state is an RTFRandomState with a
			// generator context; otherwise it is tagged vanilla.
			boolean rtf = rs instanceof RTFRandomState rtfState && rtfState.generatorContext() != null;
			var points = new ArrayList<String>();
			for (int x = -RADIUS; x <= RADIUS; x += STEP)
				for (int z = -RADIUS; z <= RADIUS; z += STEP) {
					int ground = gen.getBaseHeight(x, z, Heightmap.Types.OCEAN_FLOOR_WG, level, rs);
					int top = gen.getBaseHeight(x, z, Heightmap.Types.WORLD_SURFACE_WG, level, rs);
					var p = rs.sampler().sample(QuartPos.fromBlock(x), QuartPos.fromBlock(top), QuartPos.fromBlock(z));
					double u = ((telrero.reterraforged.world.worldgen.terrablender.TBTargetPoint) (Object) p).getUniqueness();
					// Uniqueness becomes a region index by rounding (regions-1)*u, so with 5
					// regions u=0.6 gives round(2.4)=2; NaN is written as -1. Climate values are
					// written as the point's quantized numbers.
					points.add((Double.isNaN(u) ? -1 : Math.round((list.size() - 1) * u)) + " "
						+ p.temperature() + " " + p.humidity() + " " + p.continentalness() + " " + p.erosion() + " " + p.depth() + " " + p.weirdness()
						+ " " + x + " " + z + " " + ground + " " + top);
				}
			Files.write(server.getServerDirectory().resolve("rtf-points-" + (rtf ? "rtf" : "vanilla") + ".txt"), points);
			return "[RTF biomemods] " + (rtf ? "rtf" : "vanilla") + " dump " + regions.size() + " parameter points, " + points.size() + " climate points";
		} catch (Throwable th) {
			RTFCommon.LOGGER.error("[RTF biomemods] dump exception", th);
			return "[RTF biomemods] FAIL dump " + th;
		}
	}

	/**
	 * Counts how often the biome source names the same biome as the one stored
	 * in the generated chunk at that position.
	 */
	public static String match(MinecraftServer server) {
		var level = server.overworld();
		var gen = level.getChunkSource().getGenerator();
		var rs = level.getChunkSource().randomState();
		var source = gen.getBiomeSource();
		int n = 0, ok = 0;
		var diffs = new ArrayList<String>();
		// This grid is coarser than test's: -4096 to 4096 by 512, so 17 by 17 = 289 positions,
		// each sampled at its world-surface height.
		for (int x = -4096; x <= 4096; x += 512)
			for (int z = -4096; z <= 4096; z += 512) {
				int top = gen.getBaseHeight(x, z, Heightmap.Types.WORLD_SURFACE_WG, level, rs);
				int qx = QuartPos.fromBlock(x);
				int qy = QuartPos.fromBlock(top);
				int qz = QuartPos.fromBlock(z);
				String sourceName = name(source.getNoiseBiome(qx, qy, qz, rs.sampler()));
				// Shifting block coordinates by 4 gives chunk coordinates. The chunk is loaded or
				// generated up to the BIOMES status, so its stored biomes exist before they are
				// read.
				String chunkName = name(level.getChunk(x >> 4, z >> 4, ChunkStatus.BIOMES, true).getNoiseBiome(qx, qy, qz));
				// Only the first 12 disagreements are kept for the log, but the totals still count
				// every position.
				n++;
				if (sourceName.equals(chunkName))
					ok++;
				else if (diffs.size() < 12)
					diffs.add(x + "," + z + ": source " + sourceName + " chunk " + chunkName);
			}
		RTFCommon.LOGGER.info("[RTF biomemods] match differences: {}", diffs);
		return "[RTF biomemods] rtf match " + ok + "/" + n + " agree with the chunks";
	}

	private static net.minecraft.world.level.levelgen.DensityFunction constant(float value) {
		return net.minecraft.world.level.levelgen.DensityFunctions.constant(value);
	}

	/** Runs the test, reporting any exception as a failure line instead of throwing. */
	public static String run(MinecraftServer server) {
		try {
			return test(server);
		} catch (Throwable t) {
			RTFCommon.LOGGER.error("[RTF biomemods] exception", t);
			return "[RTF biomemods] FAIL exception: " + t;
		}
	}

	private static String test(MinecraftServer server) throws IOException {
		ServerLevel level = server.overworld();
		ChunkGenerator gen = level.getChunkSource().getGenerator();
		RandomState rs = level.getChunkSource().randomState();
		BiomeSource source = gen.getBiomeSource();
		boolean rtf = rs instanceof RTFRandomState s && s.generatorContext() != null;
		String kind = rtf ? "rtf" : "vanilla";

		// These are the modded biomes the source declares it can produce; any never hit by the
		// grid are reported as not found.
		Set<Holder<Biome>> possible = source.possibleBiomes().stream().filter(RTFBiomeModTest::modded).collect(Collectors.toSet());
		Map<String, Stat> stats = new TreeMap<>();
		int samples = 0, moddedSamples = 0, moddedUnderwater = 0;
		int[][] bands = new int[5][8];
		int[][] fine = new int[2][41]; // temperature/humidity at 0.05 resolution
		long t0 = System.nanoTime();

		for (int x = -RADIUS; x <= RADIUS; x += STEP)
			for (int z = -RADIUS; z <= RADIUS; z += STEP) {
				int ground = gen.getBaseHeight(x, z, Heightmap.Types.OCEAN_FLOOR_WG, level, rs);
				int top = gen.getBaseHeight(x, z, Heightmap.Types.WORLD_SURFACE_WG, level, rs);
				Holder<Biome> biome = source.getNoiseBiome(QuartPos.fromBlock(x), QuartPos.fromBlock(top), QuartPos.fromBlock(z), rs.sampler());
				var point = rs.sampler().sample(QuartPos.fromBlock(x), QuartPos.fromBlock(top), QuartPos.fromBlock(z));
				int[] b = bands(point);
				// The bucket index is round((v+1)*20) clamped to 0..40, so a temperature of -0.42
				// gives round(11.6) = 12. Values outside -1..1 fall into the end buckets.
				fine[0][Math.max(0, Math.min(40, Math.round((Climate.unquantizeCoord(point.temperature()) + 1f) * 20f)))]++;
				fine[1][Math.max(0, Math.min(40, Math.round((Climate.unquantizeCoord(point.humidity()) + 1f) * 20f)))]++;
				for (int i = 0; i < b.length; i++)
					bands[i][b[i]]++;
				samples++;
				if (modded(biome)) {
					Stat stat = stats.computeIfAbsent(name(biome), k -> new Stat());
					stat.samples++;
					stat.height += ground;
					// A sample counts as underwater when the world-surface height exceeds the
					// ocean-floor height at that column.
					if (top > ground)
						stat.underwater++;
					// Only the first grid hit is kept; it picks the chunk that is later scanned
					// for surface blocks.
					if (stat.first == null)
						stat.first = new BlockPos(x, top, z);
					for (int i = 0; i < b.length; i++)
						stat.bands[i][b[i]]++;
					moddedSamples++;
					if (top > ground)
						moddedUnderwater++;
				}
			}
		RTFCommon.LOGGER.info("[RTF biomemods] {} samples in {} ms", samples, (System.nanoTime() - t0) / 1_000_000);

		// Surface composition, only inside chunks where a modded biome was seen
		Set<Long> built = new HashSet<>();
		// Each chunk is fully generated at most once. The key packs the chunk x into the high 32
		// bits and the low 32 bits of chunk z below it, so biomes whose first samples share a
		// chunk share one scan.
		for (Stat first : List.copyOf(stats.values())) {
			int cx0 = first.first.getX() >> 4, cz0 = first.first.getZ() >> 4;
			if (!built.add((long) cx0 << 32 ^ (cz0 & 0xffffffffL)))
				continue;
			ChunkAccess chunk = level.getChunk(cx0, cz0, ChunkStatus.FULL, true);
			for (int x = 0; x < 16; x++)
				for (int z = 0; z < 16; z++) {
					int y = chunk.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
					BlockPos pos = new BlockPos((cx0 << 4) + x, y, (cz0 << 4) + z);
					// A column counts toward whichever result biome lies at its surface, so one
					// scan can add to several biomes. Columns of biomes the grid never hit are
					// skipped.
					Stat stat = stats.get(name(level.getBiome(pos)));
					if (stat == null)
						continue;
					String block = BuiltInRegistries.BLOCK.getKey(chunk.getBlockState(pos).getBlock()).toString();
					stat.tops.merge(block, 1, Integer::sum);
					stat.columns++;
				}
		}

		int withModSurface = 0;
		List<String> lines = new ArrayList<>();
		lines.add("# " + kind + " world, seed " + level.getSeed() + ": biome, samples, underwater %, mean ground height, usual climate bands (t h c e w), top blocks in its first sample's chunk");
		for (var e : stats.entrySet()) {
			Stat stat = e.getValue();
			String ns = e.getKey().substring(0, e.getKey().indexOf(':'));
			// A biome counts as having a modded surface when any of its scanned top blocks shares
			// its namespace.
			if (stat.tops.keySet().stream().anyMatch(block -> block.startsWith(ns + ":")))
				withModSurface++;
			// Keeps the four most frequent top blocks; the LinkedHashMap preserves their
			// descending order.
			var top = stat.tops.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(4)
				.collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (kept, other) -> kept, java.util.LinkedHashMap::new));
			StringBuilder mode = new StringBuilder();
			// Picks the most frequent band for each parameter, with ties going to the lower index.
			// This gives five digits in t h c e w order.
			for (int[] b : stat.bands) {
				int best = 0;
				for (int i = 1; i < b.length; i++)
					if (b[i] > b[best])
						best = i;
				mode.append(best);
			}
			// samples is at least 1 for any entry, so those divisions are defined. columns can be
			// 0 when no scanned column matched the biome, hence the Math.max.
			lines.add(String.format("%-40s %5d %5.1f %6.1f %s  %s",
				e.getKey(), stat.samples, 100D * stat.underwater / stat.samples, (double) stat.height / stat.samples, mode,
				top.entrySet().stream().map(en -> en.getKey() + " " + Math.round(100D * en.getValue() / Math.max(1, stat.columns)) + "%").collect(Collectors.joining(", "))));
		}
		List<String> missing = possible.stream().map(RTFBiomeModTest::name).filter(n -> !stats.containsKey(n)).sorted(Comparator.naturalOrder()).toList();
		lines.add("# not found: " + missing);
		for (int i = 0; i < 2; i++) {
			lines.add("# " + (i == 0 ? "temperature" : "humidity") + " -1..1 by 0.05: "
				+ Arrays.stream(fine[i]).mapToObj(Integer::toString).collect(Collectors.joining(" ")));
		}
		String[] bandNames = {"temperature", "humidity", "continentalness", "erosion", "weirdness"};
		for (int i = 0; i < bands.length; i++) {
			// samples changes in the grid loop, so it is copied into total for the lambda to
			// capture.
			int total = samples;
			lines.add("# " + bandNames[i] + " bands %: "
				+ Arrays.stream(bands[i]).mapToObj(n -> String.format("%.1f", 100D * n / total)).collect(Collectors.joining(" ")));
		}
		Files.write(server.getServerDirectory().resolve("rtf-biomemods-" + kind + ".txt"), lines);

		// share divides by the full grid count of 4225 samples. The underwater percentage falls
		// back to 0 when no modded biome was sampled.
		String r = String.format("[RTF biomemods] %s found=%d/%d share=%.1f underwater=%.1f surface=%d/%d",
			kind, stats.size(), possible.size(), 100D * moddedSamples / samples, moddedSamples == 0 ? 0 : 100D * moddedUnderwater / moddedSamples, withModSurface, stats.size());
		RTFCommon.LOGGER.info(r);
		return r;
	}
}
