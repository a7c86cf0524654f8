/*
 * Launches the client on a prepared save named Tour with seed 42. The run is configured through
 * system properties for biomes to visit, extra spots and the biome-mod report. It then checks the
 * exact set of screenshot names and the start of the vanilla report.
 */
package telrero.reterraforged.client;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.main.Main;

/** The client tour of a saved world, run from the launcher, with the biome-mod report of that vanilla world. */
class TourRunTest {
	@Test
	void tourShootsEverySpotOfTheSavedWorld(@TempDir Path dir) throws Exception {
		// The save folder and its seed file must exist before launch for the tour to find the
		// world.
		Files.createDirectories(dir.resolve("saves/Tour"));
		Files.writeString(dir.resolve("saves/Tour/seed.txt"), "42");
		System.setProperty("rtf.clienttest", "Tour");
		System.setProperty("rtf.clientbiomes", "minecraft:forest");
		// The spots are separated by semicolons. The expected screenshots include spot_100_200 and
		// spot_300_-400 but nothing for the last entry, 7.
		System.setProperty("rtf.clientspots", "100,200;300,-400,60,30;7");
		System.setProperty("rtf.biomemods", "true");
		Main.main(new String[] {"--gameDir", dir.toString()});
		try (var files = Files.list(dir.resolve("screenshots"))) {
			// The rtf- prefix and .png suffix are stripped, so names are compared bare; the biome
			// id appears with its colon turned into a dash.
			assertEquals(Set.of("preset-screen", "mountains", "desert", "river", "overview", "village", "minecraft-forest", "spot_100_200", "spot_300_-400"),
				files.map(file -> file.getFileName().toString().replaceAll("^rtf-|\\.png$", "")).collect(Collectors.toSet()));
		}
		// The report's first line must name a vanilla world and the seed written above.
		assertTrue(Files.readString(dir.resolve("rtf-biomemods-vanilla.txt")).startsWith("# vanilla world, seed 42"));
	}
}
