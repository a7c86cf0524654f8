// Stand-in for Minecraft's client, with no window: it ticks without sleeping until stopped.
package net.minecraft.client;

import java.io.File;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
	private static Minecraft instance;
	public final File gameDirectory;
	public final Options options = new Options();
	@Nullable
	public Screen screen;
	@Nullable
	public LocalPlayer player;
	@Nullable
	private MinecraftServer server;
	private final RenderTarget mainRenderTarget = new RenderTarget();
	private volatile boolean running = true;

	public Minecraft(File gameDirectory) {
		this.gameDirectory = gameDirectory;
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public void setScreen(@Nullable Screen screen) {
		this.screen = screen;
		// Screens always get a fixed 427 by 240 size here, where Minecraft uses the window's
		// GUI-scaled size.
		if (screen != null)
			screen.init(this, 427, 240);
	}

	@Nullable
	public MinecraftServer getSingleplayerServer() {
		return this.server;
	}

	public WorldOpenFlows createWorldOpenFlows() {
		return new WorldOpenFlows(this);
	}

	public RenderTarget getMainRenderTarget() {
		return this.mainRenderTarget;
	}

	public void startServer(long seed, RegistryAccess registries) {
		UUID id = UUID.randomUUID();
		this.server = new MinecraftServer(this.gameDirectory.toPath(), seed, registries);
		this.server.start(id);
		this.player = new LocalPlayer(id);
		this.setScreen(null);
	}

	public void run() {
		while (this.running) {
			NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
			if (this.server != null)
				this.server.submit(() -> {
				}).join();
		}
		if (this.server != null)
			this.server.halt();
	}

	public void stop() {
		this.running = false;
	}
}
