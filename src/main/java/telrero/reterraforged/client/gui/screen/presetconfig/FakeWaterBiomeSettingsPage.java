/*
 * A preset editor page with no widgets beyond its base page's.
 */
package telrero.reterraforged.client.gui.screen.presetconfig;

public class FakeWaterBiomeSettingsPage extends PresetEditorPage {
	public FakeWaterBiomeSettingsPage(PresetConfigScreen screen, PresetListPage.PresetEntry preset) {
		super(screen, preset);
	}
}
