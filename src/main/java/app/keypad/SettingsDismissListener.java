package app.keypad;

import android.content.DialogInterface;

/**
 * Notifies the callback on every dismissal, whether or not a setting changed.
 */
public class SettingsDismissListener implements DialogInterface.OnDismissListener {
	public final SettingsPanel.Callback panel;
	public SettingsDismissListener(SettingsPanel settingsPanel, SettingsPanel.Callback callback) {
		panel = callback;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		panel.settingsChanged();
	}
}
