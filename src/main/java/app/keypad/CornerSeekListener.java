/*
 * Turns the corner slider position into a corner radius fraction in Settings and notifies the
 * callback when the value changes.
 */
package app.keypad;

import android.widget.SeekBar;

public class CornerSeekListener implements SeekBar.OnSeekBarChangeListener {
	public final SettingsPanel.Callback owner;
	public final SettingsPanel panel;

	public CornerSeekListener(SettingsPanel settingsPanel, SettingsPanel.Callback callback) {
		panel = settingsPanel;
		owner = callback;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Ignores changes made in code, such as restoring the saved position, so only user drags
		// touch Settings.
		if (!fromUser) {
			return;
		}
		// Maps progress onto 0 to 1; for example, progress 25 with max 100 gives 0.25.
		float cr = progress / (float) seekBar.getMax();
		if (cr != panel.settings.cornerRadius) {
			panel.settings.cornerRadius = cr;
			owner.cornerSeektChanged();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		;
	}
}
