/*
 * A preset editor page that only passes its screen and preset on.
 */
package telrero.reterraforged.client.gui.screen.presetconfig;

public class FilterSettingsPage extends PresetEditorPage {
	public FilterSettingsPage(PresetConfigScreen screen, PresetListPage.PresetEntry preset) {
		super(screen, preset);
	}
}
