/*
 * Runs the widget script in a launched client and checks that it recorded no failures and reached
 * the structure page. A second test then opens the preset editor at a height of 100, so its lists
 * scroll. It checks that a page's scroll survives leaving the page and coming back, which relies
 * on LinkedPageScreen.init restoring the scroll.
 */
package telrero.reterraforged.client;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.main.Main;

import telrero.reterraforged.client.gui.screen.page.BisectedPage;
import telrero.reterraforged.client.gui.screen.presetconfig.PresetConfigScreen;
import telrero.reterraforged.client.gui.screen.presetconfig.PresetListPage;

/** The widget test run from the launcher, then the editor's pages at a height that makes them scroll. */
class WidgetRunTest {
	/**
	 * One directory serves the single launch shared by both tests.
	 */
	@TempDir
	static Path DIR;

	@BeforeAll
	static void run() throws Exception {
		System.setProperty("rtf.clienttest", "widgets");
		Main.main(new String[] {"--gameDir", DIR.toString()});
	}

	@Test
	void everyWidgetChangesItsLabel() {
		assertEquals("[]", RTFGuiTest.FAILURES.toString());
		// The screenshot of the structure page shows the script got through the page chain up to
		// it.
		assertTrue(Files.exists(DIR.resolve("screenshots/rtf-widgets-StructureSettingsPage.png")));
	}

	@Test
	void aPageKeepsItsScrollWhenLeftAndShownAgain() {
		Minecraft mc = Minecraft.getInstance();
		// A null parent screen is passed, so the screen that openFresh leaves open serves as the
		// parent for the editor.
		CreateWorldScreen.openFresh(mc, null);
		PresetConfigScreen screen = new PresetConfigScreen((CreateWorldScreen)mc.screen);
		mc.setScreen(screen);
		// A height of 100 is too short to show all the structure widgets, so the page can scroll.
		screen.init(mc, 427, 100);
		// The Default entry is the only preset entry, so pressing it fills in the editor pages.
		RTFGuiTest.click(mc, w -> w instanceof PresetListPage.PresetEntry, 0.5);
		while (!RTFGuiTest.page(mc).equals("StructureSettingsPage"))
			RTFGuiTest.click(mc, screen.nextButton, 0.5);
		// Per the assertion below, this scroll leaves the page at 25.0.
		screen.mouseScrolled(100, 50, 0, -2);
		double scroll = screen.getCurrentPage().getScroll();
		// Going forward and back rebuilds the page's widgets through init.
		RTFGuiTest.click(mc, screen.nextButton, 0.5);
		RTFGuiTest.click(mc, screen.previousButton, 0.5);
		assertEquals("StructureSettingsPage", RTFGuiTest.page(mc));
		assertEquals(25.0, scroll);
		// The rebuilt page must report the same scroll it had before it was left.
		assertEquals(scroll, ((BisectedPage<?, ?, ?>)screen.getCurrentPage()).getScroll());
	}
}
