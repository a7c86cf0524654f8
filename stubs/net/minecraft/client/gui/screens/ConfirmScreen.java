// Stand-in for Minecraft's confirm dialog.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ConfirmScreen extends Screen {
	/**
	 * There are no buttons or callback here, unlike Minecraft's confirm screen.
	 */
	public ConfirmScreen(Component title) {
		super(title);
	}
}
