// Stand-in for Minecraft's ContainerObjectSelectionList: rows placed whenever they move.
package net.minecraft.client.gui.components;

import java.util.*;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.network.chat.Component;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractWidget implements ContainerEventHandler {
	protected final int itemHeight;
	private final List<E> children = new ArrayList<>();
	@Nullable
	private E selected;
	private double scrollAmount;

	public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
		super(0, y, width, height, Component.empty());
		this.itemHeight = itemHeight;
	}

	@Override
	public List<E> children() {
		return this.children;
	}

	protected int addEntry(E entry) {
		this.children.add(entry);
		this.placeEntries();
		return this.children.size() - 1;
	}

	@Nullable
	public E getSelected() {
		return this.selected;
	}

	public void setSelected(@Nullable E entry) {
		this.selected = entry;
	}

	public double getScrollAmount() {
		return this.scrollAmount;
	}

	public void setScrollAmount(double scroll) {
		this.scrollAmount = Math.max(0.0, Math.min(scroll, this.getMaxScroll()));
		this.placeEntries();
	}

	private int getMaxScroll() {
		return Math.max(0, this.children.size() * this.itemHeight - (this.getHeight() - 4));
	}

	@Override
	public void setX(int x) {
		super.setX(x);
		this.placeEntries();
	}

	protected int getRowTop(int index) {
		return this.getY() + 4 - (int)this.scrollAmount + index * this.itemHeight;
	}

	@Nullable
	protected final E getEntryAtPosition(double x, double y) {
		int index = (int)Math.floor((y - this.getY() - 4 + this.scrollAmount) / this.itemHeight);
		return this.isMouseOver(x, y) && index >= 0 && index < this.children.size() ? this.children.get(index) : null;
	}

	/**
	 * Unlike Minecraft, the scrollbar is not handled and a clicked entry is not focused.
	 */
	@Override
	public boolean mouseClicked(double x, double y, int button) {
		E entry = this.getEntryAtPosition(x, y);
		return entry != null && entry.mouseClicked(x, y, button);
	}

	@Override
	public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
		this.setScrollAmount(this.scrollAmount - scrollY * this.itemHeight / 2.0);
		return true;
	}

	private void placeEntries() {
		for (int i = 0; i < this.children.size(); i++)
			this.children.get(i).render(i, this.getRowTop(i), this.getX() + 2, this.getWidth() - 4, this.itemHeight - 4);
	}

	public abstract static class Entry<E extends Entry<E>> implements ContainerEventHandler {
		@Override
		public boolean isMouseOver(double x, double y) {
			return this.getChildAt(x, y).isPresent();
		}

		public abstract void render(int index, int top, int left, int width, int height);
	}
}
