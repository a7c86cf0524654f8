/*
 * Drives an automated client run, configured by system properties and called once per client tick.
 * tick dispatches on the rtf.clienttest value; for a world name, run advances a step machine. It
 * opens world creation and the preset config screen, presses the first preset, screenshots it,
 * then opens the world. A server-thread search then picks camera spots, and each spot gets a
 * teleport and a screenshot before the client stops. The static step, wait, spots, names and
 * search fields carry this state between ticks, and findSpots fills names in the same order as the
 * spots it returns.
 */
package telrero.reterraforged.client;

import com.mojang.datafixers.util.Pair;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.client.gui.screen.presetconfig.PresetConfigScreen;
import telrero.reterraforged.client.gui.screen.presetconfig.PresetListPage;
import telrero.reterraforged.client.gui.widget.WidgetList;

public final class RTFClientTest {
	/**
	 * Null or empty disables the run; "gui" and "widgets" pick other drivers; any other value is a
	 * world folder name opened in step 4.
	 */
	private static final String WORLD = System.getProperty("rtf.clienttest");
	private static final boolean SHOWCASE = Boolean.getBoolean("rtf.showcase");
	private static final String BIOMES = System.getProperty("rtf.clientbiomes", "");
	private static final String SPOTS = System.getProperty("rtf.clientspots", "");

	/**
	 * Index of the current step in run; next() advances it.
	 */
	private static int step;
	/**
	 * Ticks left to skip before run does anything; counted down one per tick.
	 */
	private static int wait;
	private static int shot;
	/**
	 * Parallel to names: entry k holds x, y, z, yaw, pitch for the screenshot names[k].
	 */
	private static float[][] spots;
	private static String[] names;
	/**
	 * Non-null once the spot search has been submitted, so it is submitted only once.
	 */
	private static java.util.concurrent.CompletableFuture<float[][]> search;

	private RTFClientTest() {
	}

	public static void tick(Minecraft mc) {
		if (WORLD == null || WORLD.isEmpty()) {
			return;
		}
		// Any throwable, including one rethrown by search.join, is logged and stops the client, so
		// a broken run ends instead of hanging.
		try {
			if (WORLD.equals("gui")) {
				RTFGuiTest.tick(mc);
			} else if (WORLD.equals("widgets")) {
				RTFWidgetTest.tick(mc);
			} else {
				run(mc);
			}
		} catch (Throwable t) {
			RTFCommon.LOGGER.error("[RTF clienttest] failed", t);
			mc.stop();
		}
	}

	private static void run(Minecraft mc) {
		if (wait > 0) {
			wait--;
			return;
		}
		switch (step) {
			case 0:
				// Steps 0 and 1 advance only once the expected screen is showing, so they retry
				// every tick until it is.
				if (mc.screen instanceof net.minecraft.client.gui.screens.TitleScreen title) {
					mc.options.renderDistance().set(16);
					CreateWorldScreen.openFresh(mc, title);
					next(60);
				}
				break;
			case 1:
				if (mc.screen instanceof CreateWorldScreen create) {
					mc.setScreen(new PresetConfigScreen(create));
					next(40);
				}
				break;
			case 2:
				if (mc.screen instanceof PresetConfigScreen screen) {
					if (selectFirstPreset(screen)) {
						screen.nextButton.onPress();
					} else {
						RTFCommon.LOGGER.warn("[RTF clienttest] no preset in the list");
					}
				}
				// Unlike steps 0 and 1, this step advances even if the screen was wrong or no
				// preset was found.
				next(200);
				break;
			case 3:
				shoot(mc, "preset-screen");
				mc.setScreen(new net.minecraft.client.gui.screens.TitleScreen());
				next(20);
				break;
			case 4:
				mc.createWorldOpenFlows().openWorld(WORLD, () -> {
					RTFCommon.LOGGER.error("[RTF clienttest] could not open world {}", WORLD);
					mc.stop();
				});
				next(20);
				break;
			case 5:
				// No player yet means the world is still loading or a dialog is blocking it; known
				// confirm buttons are pressed and the check repeats every 10 ticks without
				// advancing.
				if (mc.player == null) {
					confirm(mc.screen);
					wait = 10;
					return;
				}
				if (search == null) {
					MinecraftServer server = mc.getSingleplayerServer();
					search = server.submit(() -> findSpots(server));
				}
				// The search runs on the server thread; the client polls each tick, so join below
				// returns at once or rethrows the search's failure.
				if (!search.isDone()) {
					return;
				}
				spots = search.join();
				command(mc, "gamemode spectator");
				command(mc, SHOWCASE ? "time set 10500" : "time set 6000");
				command(mc, "weather clear");
				command(mc, "gamerule doDaylightCycle false");
				command(mc, "gamerule advance_time false");
				mc.options.hideGui = true;
				mc.options.cloudStatus().set(net.minecraft.client.CloudStatus.OFF);
				next(20);
				break;
			default:
				// Steps 6 onward use two steps per spot: even i teleports, odd i shoots. With 5
				// spots, step 9 gives i = 3 and shoots names[1]; step 16 gives i = 10, which is
				// not below 10, so the run stops.
				int i = step - 6;
				if (i < spots.length * 2) {
					float[] spot = spots[i / 2];
					if (i % 2 == 0) {
						// Teleport arguments are x, y, z, yaw and pitch, in that order, from the
						// spot array.
						command(mc, String.format(java.util.Locale.ROOT,
								"tp @s %.1f %.1f %.1f %.1f %.1f",
								spot[0], spot[1], spot[2], spot[3], spot[4]));
						// wait a while after the teleport before the shot
						next(500);
					} else {
						shoot(mc, names[i / 2]);
						next(20);
					}
				} else {
					RTFCommon.LOGGER.info("[RTF clienttest] done, {} screenshots", shot);
					mc.stop();
				}
				break;
		}
	}

	private static void next(int ticks) {
		step++;
		wait = ticks;
	}

	private static void shoot(Minecraft mc, String name) {
		// Writes rtf-<name>.png under the game directory; shot counts grab calls, not files
		// confirmed written.
		Screenshot.grab(mc.gameDirectory, "rtf-" + name + ".png", mc.getMainRenderTarget(), message -> RTFCommon.LOGGER.info("[RTF clienttest] {}", message.getString()));
		shot++;
	}

	/**
	 * Only direct children of the screen are checked for a WidgetList.
	 */
	private static boolean selectFirstPreset(Screen screen) {
		for (GuiEventListener child : screen.children()) {
			if (child instanceof WidgetList<?> list && selectFirstPreset(list)) {
				return true;
			}
		}
		return false;
	}

	private static <T extends AbstractWidget> boolean selectFirstPreset(WidgetList<T> list) {
		for (WidgetList.Entry<T> entry : list.children()) {
			// The first PresetEntry in list order is both selected in the list and pressed.
			if (entry.getWidget() instanceof PresetListPage.PresetEntry preset) {
				list.setSelected(entry);
				preset.onPress();
				return true;
			}
		}
		return false;
	}

	/**
	 * Translation keys of the buttons that confirm a dialog shown while opening the world.
	 */
	private static final java.util.Set<String> CONFIRM_KEYS = java.util.Set.of("gui.proceed", "gui.yes", "gui.continue", "selectWorld.backupJoinSkipButton");

	/**
	 * Presses at most one button: the first whose message is a translatable component with one of
	 * CONFIRM_KEYS; other buttons are ignored.
	 */
	static void confirm(Screen screen) {
		if (screen == null) {
			return;
		}
		for (GuiEventListener child : screen.children()) {
			if (child instanceof Button button && button.getMessage().getContents() instanceof net.minecraft.network.chat.contents.TranslatableContents contents && CONFIRM_KEYS.contains(contents.getKey())) {
				RTFCommon.LOGGER.info("[RTF clienttest] pressing {} on {}", contents.getKey(), screen.getClass().getSimpleName());
				button.onPress();
				return;
			}
		}
	}

	private static void command(Minecraft mc, String command) {
		MinecraftServer server = mc.getSingleplayerServer();
		// Runs on the server thread, finding the server player by the client player's UUID; the
		// owner permission level lets gamemode, time and gamerule commands run.
		server.execute(() -> {
			ServerPlayer player = server.getPlayerList().getPlayer(mc.player.getUUID());
			server.getCommands().performPrefixedCommand(player.createCommandSourceStack().withPermission(Commands.LEVEL_OWNERS), command);
		});
	}

	/**
	 * Reads the terrain around the spawn and returns the camera spots as x, y, z, yaw, pitch.
	 */
	private static float[][] findSpots(MinecraftServer server) {
		ServerLevel level = server.overworld();
		ChunkGenerator gen = level.getChunkSource().getGenerator();
		RandomState rs = level.getChunkSource().randomState();
		BlockPos spawn = level.getSharedSpawnPos();

		// highest surface point on a coarse grid around the spawn
		int bestX = spawn.getX(), bestZ = spawn.getZ(), bestY = Integer.MIN_VALUE;
		// 49 × 49 = 2401 samples, 64 blocks apart, across 3072 blocks centred on spawn; a strict >
		// keeps the first of equal heights.
		for (int x = -1536; x <= 1536; x += 64) {
			for (int z = -1536; z <= 1536; z += 64) {
				int y = gen.getBaseHeight(spawn.getX() + x, spawn.getZ() + z, Heightmap.Types.WORLD_SURFACE_WG, level, rs);
				if (y > bestY) {
					bestY = y;
					bestX = spawn.getX() + x;
					bestZ = spawn.getZ() + z;
				}
			}
		}
		RTFCommon.LOGGER.info("[RTF clienttest] highest point {} {} {}", bestX, bestY, bestZ);

		float[] mountains = SHOWCASE ? lookAt(bestX, bestY, bestZ, 300, 4) : lookAt(bestX, bestY, bestZ, 160, 25);

		float[] desert = biomeSpot(level, spawn, net.minecraft.world.level.biome.Biomes.DESERT);
		float[] river = biomeSpot(level, spawn, net.minecraft.world.level.biome.Biomes.RIVER);

		int sy = gen.getBaseHeight(spawn.getX(), spawn.getZ(), Heightmap.Types.WORLD_SURFACE_WG, level, rs);
		// Camera 160 blocks south of spawn, at yaw 180 facing back north toward it, with height
		// capped 10 below the build limit.
		float[] overview = new float[] {spawn.getX(), Math.min(sy + (SHOWCASE ? 40 : 80), level.getMaxBuildHeight() - 10), spawn.getZ() + 160, 180, SHOWCASE ? 12 : 30};

		// Falls back to the overview spot when no village is found within the search radius of
		// 100.
		float[] village = overview;
		BlockPos villagePos = level.findNearestMapStructure(net.minecraft.tags.StructureTags.VILLAGE, spawn, 100, false);
		if (villagePos != null) {
			int vy = gen.getBaseHeight(villagePos.getX(), villagePos.getZ(), Heightmap.Types.WORLD_SURFACE_WG, level, rs);
			RTFCommon.LOGGER.info("[RTF clienttest] village at {} {} {}", villagePos.getX(), vy, villagePos.getZ());
			village = lookAt(villagePos.getX(), vy, villagePos.getZ(), 70, 40);
		}

		// Missing desert or river spots reuse the overview spot, so the five fixed names always
		// have a spot each and both lists stay aligned.
		java.util.List<float[]> list = new java.util.ArrayList<>(java.util.List.of(mountains, desert != null ? desert : overview, river != null ? river : overview, overview, village));
		java.util.List<String> named = new java.util.ArrayList<>(java.util.List.of("mountains", "desert", "river", "overview", "village"));
		// rtf.clientbiomes is a comma-separated list of biome ids; blank entries are skipped and
		// unfound biomes add nothing to either list. "minecraft:plains" is named
		// "minecraft-plains".
		for (String id : BIOMES.split(",")) {
			if (!id.isBlank()) {
				float[] spot = biomeSpot(level, spawn, net.minecraft.resources.ResourceKey.create(net.minecraft.core.registries.Registries.BIOME, net.minecraft.resources.ResourceLocation.parse(id.trim())));
				if (spot != null) {
					list.add(spot);
					named.add(id.trim().replace(':', '-'));
				}
			}
		}
		// explicit spots, x,z or x,z,distance,pitch, split by semicolons
		for (String spot : SPOTS.split(";")) {
			// Entries with other field counts are skipped, but unparsable numbers throw and fail
			// the whole search. "100,200" becomes lookAt(100, y, 200, 40, 50) named spot_100_200.
			String[] fields = spot.trim().split(",");
			if (fields.length == 2 || fields.length == 4) {
				int x = Integer.parseInt(fields[0]);
				int z = Integer.parseInt(fields[1]);
				int y = gen.getBaseHeight(x, z, Heightmap.Types.WORLD_SURFACE_WG, level, rs);
				list.add(fields.length == 4 ? lookAt(x, y, z, Integer.parseInt(fields[2]), Float.parseFloat(fields[3])) : lookAt(x, y, z, 40, 50));
				named.add("spot_" + x + "_" + z);
			}
		}
		names = named.toArray(String[]::new);
		return list.toArray(float[][]::new);
	}

	private static float[] biomeSpot(ServerLevel level, BlockPos origin, net.minecraft.resources.ResourceKey<net.minecraft.world.level.biome.Biome> biome) {
		// The search starts at the origin's x and z at sea level + 8, passing 6400 as the radius
		// and 32 and 4096 as the horizontal and vertical steps; null means no match.
		Pair<BlockPos, net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome>> found = level.findClosestBiome3d(b -> b.is(biome), origin.atY(level.getSeaLevel() + 8), 6400, 32, 4096);
		if (found == null) {
			RTFCommon.LOGGER.warn("[RTF clienttest] no {} found", biome.location());
			return null;
		}
		BlockPos pos = found.getFirst();
		ChunkGenerator gen = level.getChunkSource().getGenerator();
		int y = gen.getBaseHeight(pos.getX(), pos.getZ(), Heightmap.Types.WORLD_SURFACE_WG, level, level.getChunkSource().randomState());
		RTFCommon.LOGGER.info("[RTF clienttest] {} at {} {} {}", biome.location(), pos.getX(), y, pos.getZ());
		// Showcase runs use a farther, flatter view than normal runs.
		return SHOWCASE ? lookAt(pos.getX(), y, pos.getZ(), 120, 18) : lookAt(pos.getX(), y, pos.getZ(), 70, 35);
	}

	private static float[] lookAt(int x, int y, int z, int distance, float pitch) {
		// raise the camera so that looking down at the given pitch from the given distance hits the target
		float height = distance * Mth.sin(pitch * Mth.DEG_TO_RAD) / Mth.cos(pitch * Mth.DEG_TO_RAD);
		return new float[] {x + 0.5F, Math.min(y + height, 310.0F), z + distance, 180, pitch};
	}

}
