/*
 * A preset editor page that adds nothing to its base page.
 */
package telrero.reterraforged.client.gui.screen.presetconfig;

public class ClimateSettingsPage extends PresetEditorPage {
	public ClimateSettingsPage(PresetConfigScreen screen, PresetListPage.PresetEntry preset) {
		super(screen, preset);
	}
}
