// Stand-in for Minecraft's AbstractWidget: a labelled box that takes left clicks.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
	private int x;
	private int y;
	protected int width;
	protected int height;
	private Component message;
	public boolean active = true;
	public boolean visible = true;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int getX() {
		return this.x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return this.y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return this.width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return this.height;
	}

	public Component getMessage() {
		return this.message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	@Override
	public boolean isMouseOver(double x, double y) {
		return this.active && this.visible && x >= this.x && y >= this.y && x < this.x + this.width && y < this.y + this.height;
	}

	@Override
	public boolean mouseClicked(double x, double y, int button) {
		if (button != 0 || !this.isMouseOver(x, y))
			return false;
		// No click sound plays here, unlike Minecraft, which plays the button press sound before
		// onClick.
		this.onClick(x, y);
		return true;
	}

	public void onClick(double x, double y) {
	}
}
