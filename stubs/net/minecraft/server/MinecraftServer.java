// Stand-in for Minecraft's integrated server: one server thread, one overworld.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.*;
import java.util.function.Supplier;

import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.*;

public class MinecraftServer {
	private final ExecutorService thread = Executors.newSingleThreadExecutor(task -> {
		Thread thread = new Thread(task, "Server thread");
		thread.setDaemon(true);
		return thread;
	});
	private final Path directory;
	private final RegistryAccess registries;
	private final ServerLevel overworld;
	private final PlayerList playerList = new PlayerList();
	private final Commands commands = new Commands();

	public MinecraftServer(Path directory, long seed, RegistryAccess registries) {
		this.directory = directory;
		this.registries = registries;
		this.overworld = new ServerLevel(seed, registries);
	}

	/**
	 * Posts the about-to-start and started events and adds the player in one blocking task on the
	 * server thread, with no level loading or tick loop between them.
	 */
	public void start(UUID player) {
		this.submit(() -> {
			NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(this));
			NeoForge.EVENT_BUS.post(new ServerStartedEvent(this));
			this.playerList.add(new ServerPlayer(player, this.overworld));
		}).join();
	}

	public <V> CompletableFuture<V> submit(Supplier<V> task) {
		return CompletableFuture.supplyAsync(task, this.thread);
	}

	public CompletableFuture<Void> submit(Runnable task) {
		return CompletableFuture.runAsync(task, this.thread);
	}

	public void execute(Runnable task) {
		this.thread.execute(task);
	}

	public void halt() {
		this.thread.shutdown();
	}

	public ServerLevel overworld() {
		return this.overworld;
	}

	public RegistryAccess registryAccess() {
		return this.registries;
	}

	public PlayerList getPlayerList() {
		return this.playerList;
	}

	public Commands getCommands() {
		return this.commands;
	}

	public Path getServerDirectory() {
		return this.directory;
	}
}
