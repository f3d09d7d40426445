/*
 * Persists the shared Settings whenever the dialog it is attached to is dismissed.
 */
package app.keypad;

import android.content.DialogInterface;

public class SaveOnDismissListener implements DialogInterface.OnDismissListener {

	public final SettingsPanel panel;

	public SaveOnDismissListener(SettingsPanel settingsPanel) {
		panel = settingsPanel;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		panel.settings.save();
	}
}
