// Stand-in for Minecraft's WorldOpenFlows: a world is saved as saves/<name>/seed.txt.
package net.minecraft.client.gui.screens.worldselection;

import java.io.*;
import java.nio.file.*;

import net.minecraft.client.Minecraft;
import net.minecraft.data.registries.VanillaRegistries;

public class WorldOpenFlows {
	private final Minecraft minecraft;

	public WorldOpenFlows(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	private Path seedFile(String levelId) {
		return this.minecraft.gameDirectory.toPath().resolve("saves").resolve(levelId).resolve("seed.txt");
	}

	public void openWorld(String levelId, Runnable onFail) {
		try {
			Path file = this.seedFile(levelId);
			if (!Files.exists(file)) {
				onFail.run();
				return;
			}
			// A reopened world gets the vanilla registries, not the context it was created with.
			this.minecraft.startServer(Long.parseLong(Files.readString(file).trim()), VanillaRegistries.createLookup());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void createFreshLevel(String levelId, long seed, WorldCreationContext context) {
		try {
			Files.createDirectories(this.seedFile(levelId).getParent());
			Files.writeString(this.seedFile(levelId), Long.toString(seed));
			this.minecraft.startServer(seed, context.worldgenLoadContext());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
