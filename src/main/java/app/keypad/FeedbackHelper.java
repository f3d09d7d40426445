/*
 * Plays key press feedback from Settings flags: a haptic tap on the given view and a click sound
 * through a shared AudioManager.
 */
package app.keypad;

import android.media.AudioManager;
import android.view.HapticFeedbackConstants;
import android.view.View;

public class FeedbackHelper
{
	public AudioManager audioManager = null;

	public static final FeedbackHelper instance = new FeedbackHelper();


	public static void playFeedback(Settings settings, View view)
	{
		if (settings.vibrateEnabled && view != null) {
			// FLAG_IGNORE_GLOBAL_SETTING makes the tap play even when system haptic feedback is
			// turned off.
			view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
					HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
		}

		// audioManager starts null and is set nowhere here, so beeps stay silent until something
		// assigns it.
		if (settings.beepEnabled && instance.audioManager != null) {
			instance.audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, -1f);
		}
	}

}
