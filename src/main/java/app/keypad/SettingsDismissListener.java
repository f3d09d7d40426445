/*
 * Tells the callback that settings changed each time the attached dialog is dismissed; the panel
 * argument is not kept.
 */
package app.keypad;

import android.content.DialogInterface;

public class SettingsDismissListener implements DialogInterface.OnDismissListener {
	public final SettingsPanel.Callback callback;
	public SettingsDismissListener(SettingsPanel settingsPanel, SettingsPanel.Callback callback) {
		this.callback = callback;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		callback.settingsChanged();
	}
}
