/*
 * Starts a full client once, before the tests, with a test region added through TerraBlender. The
 * run sets system properties for the GUI script and for the biome-mod diagnostics. Both tests then
 * check what that run left behind: the recorded failures, the saved world, the heights file, and
 * the diagnostics run again on the still-open singleplayer server.
 */
package telrero.reterraforged.client;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.datafixers.util.Pair;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.Climate.Parameter;

import telrero.reterraforged.server.RTFBiomeModTest;
import terrablender.api.Region;
import terrablender.api.RegionType;
import terrablender.api.Regions;

/** The GUI test run from the launcher, with a biome mod's region, then the diagnostics on its world. */
class GuiRunTest {
	/**
	 * Shared by both tests, because the game directory is made once for the single launch.
	 */
	@TempDir
	static Path DIR;

	@BeforeAll
	static void run() throws Exception {
		// The region must be registered before launch so that the world built during the run
		// contains it.
		Regions.register(new Region(ResourceLocation.fromNamespaceAndPath("testmod", "region"), RegionType.OVERWORLD, 5) {
			@Override
			public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
				// Full spans on every parameter with offset 0 let the region's one biome cover
				// every climate point.
				Parameter all = Parameter.span(-1.0F, 1.0F);
				mapper.accept(Pair.of(Climate.parameters(all, all, all, all, all, all, 0.0F), ResourceKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("testmod", "crystal_fields"))));
			}
		});
		System.setProperty("rtf.clienttest", "gui");
		System.setProperty("rtf.biomemods", "true");
		// Blocks until the client finishes, so the tests below see a completed run.
		Main.main(new String[] {"--gameDir", DIR.toString()});
	}

	@Test
	void guiTestPasses() throws Exception {
		assertEquals("[]", RTFGuiTest.FAILURES.toString());
		// A saved world shows that the script got as far as creating a world.
		assertTrue(Files.exists(DIR.resolve("saves/New World/seed.txt")));
		try (var files = Files.list(DIR)) {
			// The digits after gui- in the name vary, so the check matches a pattern rather than
			// an exact name.
			assertTrue(files.anyMatch(file -> file.getFileName().toString().matches("rtf-heights-gui-\\d+\\.txt")));
		}
	}

	@Test
	void biomeModDiagnosticsFindTheModdedBiomeOnTheModsWorld() throws Exception {
		MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
		// The report must show that the one modded biome registered above was found.
		assertTrue(RTFBiomeModTest.run(server).contains("rtf found=1/1"), "report");
		assertEquals("[RTF biomemods] rtf probe 1 biomes", RTFBiomeModTest.probe(server));
		// The probe file must hold exactly one line, for the test biome.
		assertTrue(Files.readString(DIR.resolve("rtf-biomeprobe.txt")).matches("testmod:crystal_fields +\\d+  \\{r1=\\d+}[^\\n]*\\n"));
		assertTrue(RTFBiomeModTest.dump(server).startsWith("[RTF biomemods] rtf dump 8 parameter points"));
		assertEquals("[RTF biomemods] rtf match 289/289 agree with the chunks", RTFBiomeModTest.match(server));
	}
}
