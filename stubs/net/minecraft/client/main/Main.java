// Stand-in for the game's launcher: loads the @Mod classes of the class path's folders; --gameDir DIR.
package net.minecraft.client.main;

import java.io.File;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.language.I18n;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterPresetEditorsEvent;

public final class Main {
	public static void main(String[] args) throws Exception {
		System.setProperty("java.awt.headless", "true");
		int dir = Arrays.asList(args).indexOf("--gameDir");
		// Without --gameDir this uses run, where Minecraft defaults to the working folder.
		Minecraft minecraft = new Minecraft(new File(dir >= 0 ? args[dir + 1] : "run"));
		IEventBus modBus = IEventBus.create();
		ClassLoader loader = Main.class.getClassLoader();
		for (URL url : Collections.list(loader.getResources(""))) {
			if (!url.getProtocol().equals("file"))
				continue;
			Path root = Path.of(url.toURI());
			List<Path> classes;
			try (Stream<Path> files = Files.walk(root)) {
				classes = files.filter(file -> file.toString().endsWith(".class")).toList();
			}
			for (Path file : classes) {
				String name = root.relativize(file).toString().replace(File.separatorChar, '.');
				Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, loader);
				if (type.isAnnotationPresent(Mod.class)) {
					I18n.load(type.getAnnotation(Mod.class).value());
					type.getConstructor(IEventBus.class).newInstance(modBus);
				}
			}
		}
		modBus.post(new RegisterPresetEditorsEvent());
		minecraft.setScreen(new TitleScreen());
		minecraft.run();
	}
}
