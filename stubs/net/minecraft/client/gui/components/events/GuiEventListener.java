// Stand-in for Minecraft's GuiEventListener: mouse events, ignored unless overridden.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
	default void mouseMoved(double x, double y) {
	}

	default boolean mouseClicked(double x, double y, int button) {
		return false;
	}

	default boolean mouseReleased(double x, double y, int button) {
		return false;
	}

	default boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
		return false;
	}

	default boolean isMouseOver(double x, double y) {
		return false;
	}
}
