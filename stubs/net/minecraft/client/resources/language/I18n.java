// Stand-in for Minecraft's I18n: the loaded mods' en_us.json strings; any other key stands for itself.
package net.minecraft.client.resources.language;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class I18n {
	private static final Map<String, String> STRINGS = new HashMap<>();

	public static void load(String modId) {
		try (InputStream in = I18n.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
			if (in != null)
				STRINGS.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * No format arguments are taken or filled, unlike Minecraft's I18n.get.
	 */
	public static String get(String key) {
		return STRINGS.getOrDefault(key, key);
	}
}
