/*
 * Lays a page out as two side-by-side widget lists whose widths are set from the screen width each
 * time init runs. The scroll position is read and restored through the left list only, so it can
 * be carried across a rebuild of the columns; before init, getScroll reports 0 and setScroll does
 * nothing.
 */
package telrero.reterraforged.client.gui.screen.page;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

import telrero.reterraforged.client.gui.ColumnAlignment;
import telrero.reterraforged.client.gui.widget.WidgetList;

public abstract class BisectedPage<S extends Screen, L extends AbstractWidget, R extends AbstractWidget> implements LinkedPageScreen.Page {
	protected S screen;
	protected WidgetList<L> left;
	protected WidgetList<R> right;

	public BisectedPage(S screen) {
		this.screen = screen;
	}

	public void init() {
		ColumnAlignment alignment = new ColumnAlignment(this.screen, 4, 0, 10, 30);
		// The right column takes 150 divided by the screen width, kept between 0.3 and 0.45: a
		// width of 400 gives 0.375, 1000 gives 0.3 and 200 gives 0.45. Math.max(1, ...) keeps a
		// zero width from dividing by zero.
		float right = Math.min(0.45F, Math.max(0.3F, 150.0F / Math.max(1, this.screen.width)));
		this.left = alignment.addColumn(1.0F - right, this::createAndPositionColumn);
		this.right = alignment.addColumn(right, this::createAndPositionColumn);
	}

	public double getScroll() {
		return this.left != null ? this.left.getScrollAmount() : 0.0;
	}

	public void setScroll(double scroll) {
		if (this.left != null)
			this.left.setScrollAmount(scroll);
	}

	private <T extends AbstractWidget> WidgetList<T> createAndPositionColumn(int left, int top, int columnWidth, int height, int horizontalPadding, int verticalPadding) {
		int padding = 30;
		int entryHeight = 25;
		// With the fixed padding of 30, a column height of 240 leaves 240 - 60 - 5 = 175 for the
		// list.
		int listHeight = height - padding * 2 - 5;
		WidgetList<T> list = new WidgetList<>(this.screen.minecraft, columnWidth, listHeight, padding, entryHeight);
		list.setX(left);
		return list;
	}
}
