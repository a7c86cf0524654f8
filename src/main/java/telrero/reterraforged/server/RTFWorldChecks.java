package telrero.reterraforged.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.Heightmap;

import telrero.reterraforged.RTFCommon;

/**
 * Checks of a started world that write their findings into the server directory.
 */
public final class RTFWorldChecks {
	private RTFWorldChecks() {
	}

	/**
	 * Runs the biome-mod diagnostics when the rtf.biomemods property is set, logging the line each
	 * returns.
	 */
	public static void run(MinecraftServer server) {
		// Off unless the JVM runs with -Drtf.biomemods=true.
		if (!Boolean.getBoolean("rtf.biomemods")) {
			return;
		}
		RTFCommon.LOGGER.info(RTFBiomeModTest.run(server));
		RTFCommon.LOGGER.info(RTFBiomeModTest.probe(server));
		RTFCommon.LOGGER.info(RTFBiomeModTest.dump(server));
		RTFCommon.LOGGER.info(RTFBiomeModTest.match(server));
	}

	/**
	 * Writes the ground height of a grid of 33 by 33 columns, 128 blocks apart around the origin,
	 * to rtf-heights-NAME.txt, one row of the grid a line, and logs a summary.
	 */
	public static void heights(MinecraftServer server, String name) {
		ServerLevel level = server.overworld();
		List<String> lines = new ArrayList<>();
		// min and max start at the extremes, so the first height replaces both.
		int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE, underwater = 0, count = 0;
		long sum = 0;
		// From -2048 to 2048 in steps of 128 gives 33 values each way, so 1089 columns.
		for (int z = -2048; z <= 2048; z += 128) {
			StringBuilder line = new StringBuilder();
			for (int x = -2048; x <= 2048; x += 128) {
				int y = level.getChunkSource().getGenerator().getBaseHeight(x, z, Heightmap.Types.OCEAN_FLOOR_WG, level, level.getChunkSource().randomState());
				line.append(line.length() > 0 ? " " : "").append(y);
				min = Math.min(min, y);
				max = Math.max(max, y);
				sum += y;
				count++;
				if (y < level.getSeaLevel()) {
					underwater++;
				}
			}
			lines.add(line.toString());
		}
		try {
			// Overwrites an earlier file of the same name.
			Files.write(server.getServerDirectory().resolve("rtf-heights-" + name + ".txt"), lines);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// The mean and the percentage are integer divisions. count is always 1089, never zero.
		RTFCommon.LOGGER.info("[RTF heights] {}: {} columns, ground {} to {}, mean {}, {}% below sea level", name, count, min, max, sum / count, 100 * underwater / count);
	}
}
