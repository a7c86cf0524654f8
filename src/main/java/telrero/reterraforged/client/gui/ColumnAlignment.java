/*
 * Places widget list columns left to right across a screen. Each addColumn call takes its share of
 * the width inside the horizontal paddings and moves a running left edge past the new column, so
 * columns must be added in their on-screen order. Every column runs from top to the bottom of the
 * screen.
 */
package telrero.reterraforged.client.gui;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

import telrero.reterraforged.client.gui.widget.WidgetList;

/**
 * Lays out side by side columns across a screen, each taking its share of the width between the
 * horizontal paddings, with spacing between columns.
 */
public class ColumnAlignment {
	private final Screen screen;
	private final int spacing;
	private final int top;
	private final int horizontalPadding;
	private final int verticalPadding;
	/**
	 * Left edge of the next column, starting at the padding.
	 */
	private int left;

	public ColumnAlignment(Screen screen, int spacing, int top, int horizontalPadding, int verticalPadding) {
		this.screen = screen;
		this.spacing = spacing;
		this.top = top;
		this.horizontalPadding = horizontalPadding;
		this.verticalPadding = verticalPadding;
		this.left = horizontalPadding;
	}

	public <T extends AbstractWidget> WidgetList<T> addColumn(float share, ColumnFactory<T> factory) {
		// Example: screen width 400, padding 10, share 0.5 and spacing 4 give round(380 × 0.5) − 4
		// = 186.
		int width = Math.round((this.screen.width - this.horizontalPadding * 2) * share) - this.spacing;
		WidgetList<T> column = factory.create(this.left, this.top, width, this.screen.height - this.top, this.horizontalPadding, this.verticalPadding);
		// Continuing the example, the next column starts at 10 + 186 + 4 = 200.
		this.left += width + this.spacing;
		return this.screen.addRenderableWidget(column);
	}

	@FunctionalInterface
	public interface ColumnFactory<T extends AbstractWidget> {
		WidgetList<T> create(int left, int top, int columnWidth, int height, int horizontalPadding, int verticalPadding);
	}
}
