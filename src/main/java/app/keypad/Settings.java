package app.keypad;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the keypad settings loaded from default shared preferences; listeners change its fields
 * directly and save() persists them.
 */
public class Settings
{
	public Context context;

	public float cornerRadius = 1f;

	public boolean beepEnabled = false;

	/**
	 * Enable or disable haptic feedback.
	 */
	public boolean vibrateEnabled = false;

	/**
	 * Index into the palette arrays of {@link ColorPalettes}.
	 */
	public int colorIndex = 1;

	/**
	 * Enable or disable dark.
	 */
	public boolean darkMode = false;

	public ButtonStyle lightStyle, darkStyle;

	public final SharedPreferences preferences;

	public Settings(Context context)
	{
		this.context = context;

		// Missing keys keep the field initializers: corner 1, beep and vibrate off, dark mode off,
		// color 1.
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		cornerRadius = preferences.getFloat("corner", cornerRadius);
		beepEnabled = preferences.getBoolean("beep", beepEnabled);
		vibrateEnabled = preferences.getBoolean("vibrate", vibrateEnabled);
		darkMode = preferences.getBoolean("darkmode", darkMode);
		colorIndex = preferences.getInt("color", colorIndex);
		System.out.println("======= load " + beepEnabled);
		// Runs after cornerRadius is loaded, because both styles capture the radius when they are
		// built.
		applyColor(colorIndex);
	}

	/**
	 * Both styles exist once applyColor has run, which the constructor always does.
	 */
	public ButtonStyle currentStyle() {
		return darkMode ? darkStyle : lightStyle;
	}

	public void save()
	{
		System.out.println("======= save " + beepEnabled);
		// Keys must match the ones read in the constructor; apply() writes in the background.
		preferences.edit()
				.putFloat("corner", cornerRadius)
				.putBoolean("beep", beepEnabled)
				.putBoolean("vibrate", vibrateEnabled)
				.putBoolean("darkmode", darkMode)
				.putInt("color", colorIndex)
				.apply();
	}

	/**
	 * Apply a color tone.
	 * @param index color index into the palette arrays of {@link ColorPalettes}
	 */
	public void applyColor(int index) {
		// index must be valid for both palette arrays (0 to 18). Styles are rebuilt from the
		// current cornerRadius, so a new radius shows only after this runs again.
		lightStyle = ButtonStyle.create(context, cornerRadius, false,
				ColorPalettes.lightColors[index], ColorPalettes.darkColors[index]);
		darkStyle = ButtonStyle.create(context, cornerRadius, true,
				ColorPalettes.lightColors[index], ColorPalettes.darkColors[index]);
		this.colorIndex = index;
	}

	// Sequential ids; some values of the counter are skipped.
	public static int idCounter = 0;
	static {
		// id 0 is not assigned
		idCounter++;
	}
	/**
	 * Static initializers run in text order, so these get 1 to 9 and 11 to 20, and idCounter ends
	 * at 25. They are not compile-time constants, so switch case labels cannot use them.
	 */
	public static final int ITEM_ID_1 = idCounter++, ITEM_ID_2 = idCounter++, ITEM_ID_3 = idCounter++,
							ITEM_ID_4 = idCounter++, ITEM_ID_5 = idCounter++, ITEM_ID_6 = idCounter++,
							ITEM_ID_7 = idCounter++, ITEM_ID_8 = idCounter++, ITEM_ID_9 = idCounter++;
	static {
		// id 10 is not assigned
		idCounter++;
	}
	public static final int ITEM_ID_11 = idCounter++, ITEM_ID_12 = idCounter++, ITEM_ID_13 = idCounter++,
							ITEM_ID_14 = idCounter++, ITEM_ID_15 = idCounter++, ITEM_ID_16 = idCounter++,
							ITEM_ID_17 = idCounter++, ITEM_ID_18 = idCounter++, ITEM_ID_19 = idCounter++,
							ITEM_ID_20 = idCounter++;
	static {
		// ids 21 to 24 are not assigned
		idCounter += 4;
	}

}
