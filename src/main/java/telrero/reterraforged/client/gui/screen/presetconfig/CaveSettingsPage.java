/*
 * A preset editor page that only passes its screen and preset on.
 */
package telrero.reterraforged.client.gui.screen.presetconfig;

public class CaveSettingsPage extends PresetEditorPage {
	public CaveSettingsPage(PresetConfigScreen screen, PresetListPage.PresetEntry preset) {
		super(screen, preset);
	}
}
