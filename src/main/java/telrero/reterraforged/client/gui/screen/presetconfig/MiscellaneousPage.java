/*
 * A preset editor page with no widgets beyond its base page's.
 */
package telrero.reterraforged.client.gui.screen.presetconfig;

public class MiscellaneousPage extends PresetEditorPage {
	public MiscellaneousPage(PresetConfigScreen screen, PresetListPage.PresetEntry preset) {
		super(screen, preset);
	}
}
