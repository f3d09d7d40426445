/*
 * Stores a dark mode toggle, tells the callback, saves Settings and closes the settings dialog,
 * skipping all of it when the value is unchanged.
 */
package app.keypad;

import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

public class DarkModeCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final SettingsPanel.Callback owner;
	public final AlertDialog dialog;
	public final SettingsPanel panel;

	public DarkModeCheckListener(SettingsPanel settingsPanel, SettingsPanel.Callback callback, AlertDialog settingsDialog) {
		panel = settingsPanel;
		owner = callback;
		dialog = settingsDialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (panel.settings.darkMode == isChecked) {
			return;
		}
		panel.settings.darkMode = isChecked;

		// The owner recreates the activity with the new theme
		owner.darkModeCheckChanged();
		// Saved immediately so the new mode is persisted before anything else happens.
		panel.settings.save();

		// cancel also dismisses the dialog, which runs any dismiss listeners attached to it.
		dialog.cancel();
	}
}
