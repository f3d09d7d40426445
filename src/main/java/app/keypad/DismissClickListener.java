/*
 * Button handler that only closes the dialog it was clicked in; the panel argument is not kept.
 */
package app.keypad;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
	public DismissClickListener(final SettingsPanel panel) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
