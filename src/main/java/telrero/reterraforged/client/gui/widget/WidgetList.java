/*
 * A scrolling list with one widget per row. Each Entry wraps a widget, places it on its row's
 * bounds when rendered, and exposes it as its only child. A mouse click goes to the entry under
 * the pointer, and the row is selected only if its widget handles the click.
 */
package telrero.reterraforged.client.gui.widget;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;

/**
 * A scrolling list with one widget per row.
 */
public class WidgetList<T extends AbstractWidget> extends ContainerObjectSelectionList<WidgetList.Entry<T>> {

	public WidgetList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
		super(minecraft, width, height, y, itemHeight);
	}

	/**
	 * Returns the widget that was passed in, so a caller can keep a reference to it.
	 */
	public T addWidget(T widget) {
		this.addEntry(new Entry<>(widget));
		return widget;
	}

	@Override
	public boolean mouseClicked(double x, double y, int button) {
		// A click that an entry's widget takes also selects that entry.
		Entry<T> entry = this.getEntryAtPosition(x, y);
		// A click in empty space, or one that the widget ignores, returns false and leaves the
		// selection as it was.
		if (entry != null && entry.mouseClicked(x, y, button)) {
			this.setSelected(entry);
			return true;
		}
		return false;
	}

	public static class Entry<T extends AbstractWidget> extends ContainerObjectSelectionList.Entry<Entry<T>> {
		private final T widget;

		public Entry(T widget) {
			this.widget = widget;
		}

		public T getWidget() {
			return this.widget;
		}

		@Override
		public List<T> children() {
			return List.of(this.widget);
		}

		@Override
		public void render(int index, int top, int left, int width, int height) {
			// Row bounds are applied on every render, so a widget's position follows the list's
			// scrolling. Widgets can therefore be built at 0, 0.
			this.widget.setX(left);
			this.widget.setY(top);
			this.widget.setWidth(width);
		}
	}
}
