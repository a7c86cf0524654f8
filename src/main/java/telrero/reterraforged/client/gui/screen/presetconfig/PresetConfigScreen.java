/*
 * Builds the page chain that edits a preset from the create world screen. The chain starts with
 * only the preset list, which offers the Default preset made from the worldgen registries of the
 * parent's settings. Pressing an entry calls setPreset, which replaces every later page with
 * eleven editor pages that share that entry. Done builds registries from the chosen preset over
 * the current ones and gives them to the parent as new settings before returning to it.
 */
package telrero.reterraforged.client.gui.screen.presetconfig;

import java.util.List;

import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationContext;
import net.minecraft.core.RegistryAccess;

import telrero.reterraforged.client.gui.screen.page.LinkedPageScreen;
import telrero.reterraforged.data.worldgen.preset.PresetRegistries;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;

/**
 * The preset editor of the create world screen: the list of presets, then the editor pages of the
 * chosen one. Done makes the world use the edited preset.
 */
public class PresetConfigScreen extends LinkedPageScreen {
	private final CreateWorldScreen parent;
	/**
	 * Null until an entry is pressed.
	 */
	private PresetListPage.PresetEntry preset;

	public PresetConfigScreen(CreateWorldScreen parent) {
		this.parent = parent;
		// The Default preset is made once, so edits to it last as long as this screen does.
		this.pages.add(new PresetListPage(this, Preset.makeDefault(this.registries())));
	}

	private RegistryAccess registries() {
		return this.parent.getUiState().getSettings().worldgenLoadContext();
	}

	void setPreset(PresetListPage.PresetEntry preset) {
		this.preset = preset;
		// Keeps the list page at index 0 and drops the pages of any earlier choice, so choosing
		// again does not add a second set of pages.
		this.pages.subList(1, this.pages.size()).clear();
		this.pages.addAll(List.of(new WorldSettingsPage(this, preset), new SurfaceSettingsPage(this, preset), new CaveSettingsPage(this, preset),
			new ClimateSettingsPage(this, preset), new TerrainSettingsPage(this, preset), new FakeWaterBiomeSettingsPage(this, preset),
			new IslandSettingsPage(this, preset), new RiverSettingsPage(this, preset), new FilterSettingsPage(this, preset),
			new StructureSettingsPage(this, preset), new MiscellaneousPage(this, preset)));
		// init made the next button inactive while the list page was the only page, and setPreset
		// does not rebuild widgets, so the button is turned on here; this requires init to have
		// run.
		this.nextButton.active = true;
	}

	@Override
	protected void onDone() {
		// With no preset chosen, Done returns to the parent without changing its settings.
		if (this.preset != null)
			this.parent.getUiState().setSettings(new WorldCreationContext(PresetRegistries.build(this.preset.getPreset(), this.registries())));
		this.minecraft.setScreen(this.parent);
	}
}
