// Stand-in for Minecraft's ContainerEventHandler: mouse events go to the child under the pointer.
package net.minecraft.client.gui.components.events;

import java.util.*;

public interface ContainerEventHandler extends GuiEventListener {
	List<? extends GuiEventListener> children();

	default Optional<GuiEventListener> getChildAt(double x, double y) {
		for (GuiEventListener child : this.children())
			if (child.isMouseOver(x, y))
				return Optional.of(child);
		return Optional.empty();
	}

	@Override
	default void mouseMoved(double x, double y) {
		this.getChildAt(x, y).ifPresent(child -> child.mouseMoved(x, y));
	}

	/**
	 * The child that takes the click is not made focused or dragging here, as it is in Minecraft.
	 */
	@Override
	default boolean mouseClicked(double x, double y, int button) {
		return this.getChildAt(x, y).filter(child -> child.mouseClicked(x, y, button)).isPresent();
	}

	@Override
	default boolean mouseReleased(double x, double y, int button) {
		return this.getChildAt(x, y).filter(child -> child.mouseReleased(x, y, button)).isPresent();
	}

	@Override
	default boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
		return this.getChildAt(x, y).filter(child -> child.mouseScrolled(x, y, scrollX, scrollY)).isPresent();
	}
}
