// Stand-in for Minecraft's Screen, as the mod's access widening leaves it.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.*;
import net.minecraft.network.chat.Component;

public abstract class Screen implements ContainerEventHandler {
	protected final Component title;
	public Minecraft minecraft;
	public int width;
	public int height;
	private final List<GuiEventListener> children = new ArrayList<>();

	protected Screen(Component title) {
		this.title = title;
	}

	public Component getTitle() {
		return this.title;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.width = width;
		this.height = height;
		// Every call rebuilds the widgets, where Minecraft runs init only the first time and then
		// repositions them.
		this.rebuildWidgets();
	}

	protected void init() {
	}

	protected void rebuildWidgets() {
		this.children.clear();
		this.init();
	}

	public <T extends GuiEventListener> T addRenderableWidget(T widget) {
		this.children.add(widget);
		return widget;
	}

	@Override
	public List<GuiEventListener> children() {
		return this.children;
	}
}
