/*
 * A preset editor page that adds nothing to its base page.
 */
package telrero.reterraforged.client.gui.screen.presetconfig;

public class IslandSettingsPage extends PresetEditorPage {
	public IslandSettingsPage(PresetConfigScreen screen, PresetListPage.PresetEntry preset) {
		super(screen, preset);
	}
}
