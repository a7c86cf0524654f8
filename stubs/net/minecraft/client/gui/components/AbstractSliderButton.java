// Stand-in for Minecraft's AbstractSliderButton: a click sets the value.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
	protected double value;

	public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
		super(x, y, width, height, message);
		this.value = value;
	}

	/**
	 * Only clicks set the value here; unlike Minecraft, dragging does not move it.
	 */
	@Override
	public void onClick(double x, double y) {
		double old = this.value;
		this.value = Math.max(0.0, Math.min(1.0, (x - (this.getX() + 4)) / (this.getWidth() - 8)));
		if (old != this.value)
			this.applyValue();
		this.updateMessage();
	}

	protected abstract void updateMessage();

	protected abstract void applyValue();
}
