package telrero.reterraforged.client.gui.screen.page;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * A screen that shows one page of a chain at a time, with << and >> to walk the chain and Done.
 */
public abstract class LinkedPageScreen extends Screen {
	/**
	 * Pages in chain order. current indexes this list and must stay in range.
	 */
	protected final List<Page> pages = new ArrayList<>();
	private int current;
	public Button previousButton;
	public Button nextButton;
	public Button doneButton;

	protected LinkedPageScreen() {
		super(Component.empty());
	}

	@Override
	protected void init() {
		// The page's widgets are made anew, so the scroll it had is carried over.
		Page page = this.getCurrentPage();
		double scroll = page.getScroll();
		page.init();
		page.setScroll(scroll);
		// The buttons sit 25 pixels above the bottom: << and >> are 50 wide on either side of the
		// 200 wide Done, 5 pixels apart.
		int y = this.height - 25;
		this.previousButton = this.addRenderableWidget(Button.builder(Component.literal("<<"), button -> this.show(this.current - 1)).bounds(this.width / 2 - 155, y, 50, 20).build());
		this.doneButton = this.addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> this.onDone()).bounds(this.width / 2 - 100, y, 200, 20).build());
		this.nextButton = this.addRenderableWidget(Button.builder(Component.literal(">>"), button -> this.show(this.current + 1)).bounds(this.width / 2 + 105, y, 50, 20).build());
		// << is off on the first page and >> on the last.
		this.previousButton.active = this.current > 0;
		this.nextButton.active = this.current < this.pages.size() - 1;
	}

	public Page getCurrentPage() {
		return this.pages.get(this.current);
	}

	/**
	 * Rebuilding runs init again, which makes the new page's widgets and the buttons.
	 */
	private void show(int index) {
		this.current = index;
		this.rebuildWidgets();
	}

	protected abstract void onDone();

	public interface Page {
		void init();

		double getScroll();

		void setScroll(double scroll);
	}
}
