/*
 * Lists the presets the editor can start from. Currently this is one entry that wraps the Default
 * preset under its translated name. Pressing the entry hands it to the screen, which builds the
 * editor pages around it.
 */
package telrero.reterraforged.client.gui.screen.presetconfig;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import telrero.reterraforged.client.data.RTFTranslationKeys;
import telrero.reterraforged.client.gui.screen.page.BisectedPage;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;

public class PresetListPage extends BisectedPage<PresetConfigScreen, PresetListPage.PresetEntry, AbstractWidget> {
	/**
	 * Made once, in the constructor. Each init adds this same button again, so its Preset and any
	 * edits to it outlast rebuilds.
	 */
	private final PresetEntry defaultPreset;

	public PresetListPage(PresetConfigScreen screen, Preset defaultPreset) {
		super(screen);
		this.defaultPreset = new PresetEntry(Component.translatable(RTFTranslationKeys.GUI_DEFAULT_PRESET_NAME), defaultPreset);
	}

	@Override
	public void init() {
		super.init();
		this.left.addWidget(this.defaultPreset);
	}

	public class PresetEntry extends Button {
		private final Preset preset;

		public PresetEntry(Component name, Preset preset) {
			// The press handler is empty because onPress is overridden below.
			super(0, 0, 200, 20, name, button -> {
			});
			this.preset = preset;
		}

		public Component getName() {
			return this.getMessage();
		}

		public Preset getPreset() {
			return this.preset;
		}

		/**
		 * Makes this the preset being edited.
		 */
		@Override
		public void onPress() {
			// Entries are inner instances so that they can reach the page's screen through
			// PresetListPage.this.
			PresetListPage.this.screen.setPreset(this);
		}
	}
}
