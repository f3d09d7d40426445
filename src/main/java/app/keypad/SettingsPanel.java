/*
 * Bundles the context and the shared Settings that the listeners read and write; Callback is what
 * they notify after changing a field.
 */
package app.keypad;

import android.content.Context;

public class SettingsPanel
{
	public interface Callback
	{
		void settingsChanged();

		void cornerSeektChanged();

		void beepCheckChanged();

		void vibrateCheckChanged();

		void darkModeCheckChanged();
	}

	public Context context;
	public Settings settings;

	public SettingsPanel(Context context, Settings settings)
	{
		this.context = context;
		this.settings = settings;
	}
}
