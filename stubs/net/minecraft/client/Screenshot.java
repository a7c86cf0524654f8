// Stand-in for Minecraft's screenshots: the screen's widgets as boxes, else the camera's position.
package net.minecraft.client;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.util.Locale;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class Screenshot {
	/**
	 * The target is ignored here, unlike Minecraft, which reads the picture from that frame
	 * buffer's pixels.
	 */
	public static void grab(File gameDirectory, String name, RenderTarget target, Consumer<Component> callback) {
		Minecraft minecraft = Minecraft.getInstance();
		BufferedImage image = new BufferedImage(854, 480, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.scale(2.0, 2.0);
		if (minecraft.screen != null) {
			draw(graphics, minecraft.screen);
		} else {
			ServerPlayer camera = minecraft.getSingleplayerServer().getPlayerList().getPlayer(minecraft.player.getUUID());
			graphics.drawString(String.format(Locale.ROOT, "x %.1f y %.1f z %.1f yaw %.1f pitch %.1f", camera.x, camera.y, camera.z, camera.yRot, camera.xRot), 10, 20);
		}
		File file = new File(gameDirectory, "screenshots/" + name);
		try {
			file.getParentFile().mkdirs();
			ImageIO.write(image, "png", file);
		} catch (IOException e) {
			// An IO failure throws here, where Minecraft reports it through the callback.
			throw new UncheckedIOException(e);
		}
		callback.accept(Component.literal("Saved screenshot as " + file.getName()));
	}

	private static void draw(Graphics2D graphics, ContainerEventHandler parent) {
		for (GuiEventListener child : parent.children()) {
			if (child instanceof AbstractWidget widget && widget.visible) {
				graphics.setColor(widget.active ? Color.WHITE : Color.GRAY);
				graphics.drawRect(widget.getX(), widget.getY(), widget.getWidth(), widget.getHeight());
				graphics.drawString(widget.getMessage().getString(), widget.getX() + 4, widget.getY() + 14);
			}
			if (child instanceof ContainerEventHandler container)
				draw(graphics, container);
		}
	}
}
