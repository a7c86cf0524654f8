/*
 * Runs a scripted check of the preset editor, one client tick at a time. The step counter goes
 * from the title screen to a fresh create world screen, presses Customize, picks the Default
 * preset and moves to the first editor page. From then on, each tick on a page clicks every
 * visible widget in its widget lists and reports through RTFGuiTest.fail any click that leaves a
 * label unchanged. It then takes a screenshot and either goes to the next page or stops the
 * client. The static step and wait fields carry progress between ticks.
 */
package telrero.reterraforged.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;

import telrero.reterraforged.client.data.RTFTranslationKeys;
import telrero.reterraforged.client.gui.screen.page.LinkedPageScreen;
import telrero.reterraforged.client.gui.screen.presetconfig.PresetListPage;
import telrero.reterraforged.client.gui.widget.WidgetList;

/**
 * Scripted client test of the preset editor's widgets: through the Default preset to each editor
 * page, where every visible widget of its lists is clicked once and must change its label.
 */
public final class RTFWidgetTest {
	/**
	 * Index of the scripted step; it stops growing at the first page, so the default case repeats
	 * once for each page.
	 */
	private static int step;
	/**
	 * Ticks to skip before the next step, giving the screen opened by the last click time to
	 * settle.
	 */
	private static int wait;

	private RTFWidgetTest() {
	}

	public static void tick(Minecraft mc) {
		if (wait > 0) {
			wait--;
			return;
		}
		switch (step) {
			case 0:
				if (mc.screen instanceof TitleScreen title) {
					CreateWorldScreen.openFresh(mc, title);
					next(20);
				}
				break;
			case 1:
				if (!RTFGuiTest.click(mc, w -> RTFGuiTest.hasKey(w, "selectWorld.customizeType") && w.active, 0.5)) {
					RTFGuiTest.fail("no active Customize button");
				}
				// Moves on even when the button was missing.
				next(20);
				break;
			case 2:
				if (!RTFGuiTest.click(mc, w -> w instanceof PresetListPage.PresetEntry && RTFGuiTest.hasKey(w, RTFTranslationKeys.GUI_DEFAULT_PRESET_NAME), 0.5)) {
					RTFGuiTest.fail("no Default preset on " + RTFGuiTest.name(mc.screen));
					stop(mc);
					// Returning here leaves step at 2 while the client is shut down.
					return;
				}
				RTFGuiTest.click(mc, ((LinkedPageScreen)mc.screen).nextButton, 0.5);
				next(20);
				break;
			default:
				LinkedPageScreen screen = (LinkedPageScreen)mc.screen;
				String page = RTFGuiTest.page(mc);
				// Walks a copy of the children, so clicks that change the screen's children cannot
				// disturb the loop.
				for (GuiEventListener child : List.copyOf(screen.children())) {
					if (child instanceof WidgetList<?> list) {
						for (WidgetList.Entry<?> entry : list.children()) {
							AbstractWidget widget = entry.getWidget();
							if (widget.visible) {
								String before = widget.getMessage().getString();
								RTFGuiTest.click(mc, widget, 0.9);
								// Comparing the label text before and after the click is the only
								// pass condition for a widget.
								if (before.equals(widget.getMessage().getString())) {
									RTFGuiTest.fail(page + ": a click on '" + before + "' did not change it");
								}
							}
						}
					}
				}
				RTFGuiTest.shoot(mc, "widgets-" + page);
				if (screen.nextButton.active) {
					RTFGuiTest.click(mc, screen.nextButton, 0.5);
					// Only wait is reset, not step, so the next run of this case handles the newly
					// shown page.
					wait = 20;
				} else {
					stop(mc);
				}
		}
	}

	private static void next(int ticks) {
		step++;
		wait = ticks;
	}

	private static void stop(Minecraft mc) {
		RTFGuiTest.log("widgets: {}", RTFGuiTest.FAILURES.isEmpty() ? "no failure" : RTFGuiTest.FAILURES.size() + " failed: " + RTFGuiTest.FAILURES);
		mc.stop();
	}
}
