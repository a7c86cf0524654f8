// Stand-in for Minecraft's text components: a literal text or a translation key.
package net.minecraft.network.chat;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.contents.TranslatableContents;

public final class Component {
	private final Object contents;

	private Component(Object contents) {
		this.contents = contents;
	}

	public static Component literal(String text) {
		return new Component(text);
	}

	public static Component translatable(String key) {
		return new Component(new TranslatableContents(key));
	}

	public static Component empty() {
		return literal("");
	}

	/**
	 * Gives the raw string for literal text, not a contents object as Minecraft does.
	 */
	public Object getContents() {
		return this.contents;
	}

	public String getString() {
		return this.contents instanceof TranslatableContents translatable ? I18n.get(translatable.getKey()) : (String)this.contents;
	}
}
