/*
 * Copies the beep switch state into the shared Settings held by the panel and notifies the
 * callback only when the stored value actually changes.
 */
package app.keypad;

import android.widget.CompoundButton;

public class BeepCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final SettingsPanel.Callback owner;
	public final SettingsPanel panel;

	public BeepCheckListener(SettingsPanel settingsPanel, SettingsPanel.Callback callback) {
	panel = settingsPanel;
		owner = callback;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Returning early when nothing changed stops a programmatic setChecked from firing the
		// callback again.
		if (panel.settings.beepEnabled == isChecked) {
			return;
		}
		panel.settings.beepEnabled = isChecked;
		owner.beepCheckChanged();
	}
}
