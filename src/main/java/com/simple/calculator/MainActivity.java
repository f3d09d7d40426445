/*
 * Runs the calculator screen. Keypad buttons edit a shared Expression, and the display TextView
 * shows it with digit grouping. Every text change re-evaluates the expression and shows a preview
 * in the result view, and the "=" key replaces the expression with its result through showResult.
 * The display also drops to a smaller size when the text wraps and returns to normal once it fits
 * one line again. The options menu opens the settings and color dialogs. Settings must be read and
 * the theme set before super.onCreate, and the expression is only created at the end of onCreate.
 */
package com.simple.calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.DynamicLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import app.colorpicker.dialog.ColorAdapter;
import app.colorpicker.dialog.ColorPickerDialog;
import app.keypad.BeepCheckListener;
import app.keypad.ColorPalettes;
import app.keypad.CornerSeekListener;
import app.keypad.DismissClickListener;
import app.keypad.FeedbackHelper;
import app.keypad.Keypad;
import app.keypad.SaveOnDismissListener;
import app.keypad.Settings;
import app.keypad.ScreenHelper;
import app.keypad.SettingsBinding;
import app.keypad.SettingsDismissListener;
import app.keypad.VibrateCheckListener;
import app.keypad.DarkModeCheckListener;
import app.keypad.SettingsPanel;
import app.keypad.math.Evaluator;
import app.keypad.math.Expression;
import app.keypad.math.NumberFormatter;

import com.tool.simple.calculator.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The evaluator reports back through showResult, both for the live preview and for the final "="
 * result.
 */
public class MainActivity extends AppCompatActivity
		implements Evaluator.ResultListener {

	public Toolbar toolbar = null;
	public Settings settings;

	/**
	 * Layout weight of the screen area above the keypad. Screens at or below a 16:9
	 * height-to-width ratio get 1.8 instead.
	 */
	public float screenWeight = 1.58f;

	public Keypad keypad;

	public TextView display;
	public TextView resultDisplay;

	public ScrollView scrollView;
	/**
	 * Bottom edge of the display from its last layout. scrollToBottom reads it when it runs, not
	 * when it is posted.
	 */
	public int scrollOffset;

	public int normalTextSize, smallTextSize;

	public NumberFormatter formatter;

	/**
	 * Text as it was before the latest change. afterTextChanged compares lengths against it to
	 * tell that the text got shorter.
	 */
	public CharSequence previousText;

	/**
	 * Built once from the display's first layout with short sample text. Its height is the
	 * one-line reference for deciding when the small text size can be dropped.
	 */
	public DynamicLayout measureLayout;

	public ClipboardManager clipboardManager;

	public Expression expression;

	public Evaluator evaluator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// applyThemeStyle reads settings.darkMode, and setTheme has to run before super.onCreate
		// and setContentView so the inflated views pick up the theme.
		settings = ((App) getApplication()).settings;
		applyThemeStyle();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		FeedbackHelper.instance.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// 设置分割线
		Drawable dr = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.separator));
		DrawableCompat.setTint(dr, settings.currentStyle().normalBorderColor);
		View separator = findViewById(R.id.separator);
		ViewCompat.setBackground(separator, dr);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// A 1080 by 2340 screen gives a ratio near 2.17 and keeps 1.58. Anything at or below 16:9
		// gives the screen area a larger share.
		if (dm.heightPixels / (float) dm.widthPixels <= 16 / 9f) {
			screenWeight = 1.8f;
		}
		View screenArea = findViewById(R.id.screenArea);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) screenArea.getLayoutParams();
		layoutParams.weight = screenWeight;
		screenArea.setLayoutParams(layoutParams);

		// 设置 toolbar
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setTitle(null);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		keypad = new Keypad();

		for (int i = 0; i < Keypad.COUNT; i++) {
			keypad.buttons[i] = findViewById(Keypad.BUTTON_IDS[i]);
			// CLEAR and DELETE use the style's smaller text scale. Every other button uses the
			// normal scale.
			keypad.buttons[i].setup(settings,
						  i == Keypad.CLEAR || i == Keypad.DELETE ? settings.currentStyle().smallTextScale : settings.currentStyle().textScale,
						  Keypad.LABELS[i], Keypad.TYPES[i], i);

			// Final copy of the loop index so the anonymous listener can capture it.
			final int buttonIndex = i;
			keypad.buttons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// CLEAR empties the expression and blanks the display. EQUALS evaluates with
					// displayable true, so showResult replaces the expression. Any other key
					// appends its Keypad.INPUTS entry and redraws.
					if (buttonIndex == Keypad.CLEAR) {
						expression.clear();
						setFormattedText(display, null);
					} else if (buttonIndex == Keypad.EQUALS) {
						evaluator.evaluate(expression, MainActivity.this, true);
					} else if (buttonIndex == Keypad.DELETE) {
						deleteLast();
					} else {
						expression.append(Keypad.INPUTS[buttonIndex]);
						setFormattedText(display, expression);
					}
				}
			});

			if (i == Keypad.DELETE) {
				keypad.buttons[i].setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// Long press removes the whole trailing run of characters that agree on
						// ScreenHelper.isNumberChar with the last one. With length 6 and a run
						// over positions 3 to 5, the scan stops at 2, index becomes 3 and
						// delete(3, 6) keeps the first three characters. If the run reaches the
						// start, index ends at 0 and everything goes.
						if (expression.length() <= 1) {
							expression.clear();
						} else {
							int index = expression.length() - 1;
							if (ScreenHelper.isNumberChar(expression.charAt(index)) == false) {
								for (--index; index >= 0; index--) {
									if (ScreenHelper.isNumberChar(expression.charAt(index))) {
										break;
									}
								}
							} else {
								do {
									index--;
								} while (index >= 0 && ScreenHelper.isNumberChar(expression.charAt(index)));
							}
							index++;
							// When the run is just the final character, deleteLast is used instead
							// so that a trailing multi-character token is removed whole.
							if (index >= expression.length() - 1) {
								deleteLast();
							} else {
								expression.delete(index, expression.length());
							}
						}
						setFormattedText(display, expression);
						// Feedback is played here for the long-press path.
						FeedbackHelper.playFeedback(settings, v);
						// Returning true marks the long press as consumed, so the click listener
						// does not also delete.
						return true;
					}
				});
			}
		}

		// These are pixel sizes; every setTextSize call below uses COMPLEX_UNIT_PX.
		normalTextSize = settings.currentStyle().largeTextSize;
		smallTextSize = settings.currentStyle().smallTextSize;

		scrollView = findViewById(R.id.scrollView);

		formatter = new NumberFormatter(this);

		evaluator = new Evaluator(formatter);

		display = findViewById(R.id.textView1);
		resultDisplay = findViewById(R.id.textView2);

		display.setText(null);
		resultDisplay.setText(null);

		display.setTextColor(settings.currentStyle().normalTextColor);
		resultDisplay.setTextColor(settings.currentStyle().disabledColor);

		display.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);

		display.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom,
									   int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// Scrolling is only posted when the bottom actually moved, but the offset is
				// refreshed on every layout.
				scrollOffset = bottom;

				if (oldBottom != bottom) {
					scrollView.post(scrollToBottom);
				}
			}
		});

		previousText = display.getText();

		display.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						System.out.println("======= layout " + display.getLayout().getClass().getSimpleName());

						// The global layout listener fires on every layout, but the reference
						// layout is copied only the first time.
						if (measureLayout == null) {
							measureLayout = ScreenHelper.copyLayout(display.getLayout(), "123", display.getIncludeFontPadding());
						}
					}
				});

		display.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				previousText = s;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Posting defers the scroll until after the text change has been laid out.
				MainActivity.this.scrollView.post(MainActivity.this.scrollToBottom);

				// set text size according to the measured text length
				float textSize = display.getTextSize();
				// At normal size, wrapping to two lines switches to small size. At small size, a
				// shrink can switch back, but only if the text now fits the one-line reference
				// height. For example, deleting from a wrapped expression keeps it small until the
				// copied layout is no taller than measureLayout.
				if (textSize == normalTextSize && display.getLineCount() >= 2) {
					display.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
				} else if (textSize == smallTextSize && previousText.length() > display.getText().length()) {
					if (TextUtils.isEmpty(s) == false) {
						if (measureLayout == null) {
							// Before the reference layout exists, the size is left as it is and
							// only the preview is refreshed.
							evaluator.evaluate(expression, MainActivity.this, false);
							System.out.println("======= expr " + expression);
							return;
						}

						// keep the small size while the text would still need more than one line
						DynamicLayout l = ScreenHelper.copyLayout(measureLayout, s, display.getIncludeFontPadding());
						System.out.println("======= layout height " + measureLayout.getHeight() + " " + l.getHeight());
						if (measureLayout.getHeight() < l.getHeight()) {
							evaluator.evaluate(expression, MainActivity.this, false);
							System.out.println("======= expr " + expression);
							return;
						}
					}

					display.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
				}

				// Every path ends with a non-displayable evaluation, so the result view always
				// tracks the current expression.
				evaluator.evaluate(expression, MainActivity.this, false);
				System.out.println("======= expr " + expression);
			}
		});

		display.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				MainActivity.this.copyText(MainActivity.this.display);
				return false;
			}
		});

		resultDisplay.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				MainActivity.this.copyText(MainActivity.this.resultDisplay);
				return false;
			}
		});

		// 恢复状态
		if (savedInstanceState == null) {
			// On a fresh start the display's grouping separators are removed so that Expression
			// receives plain digits.
			CharSequence displayText = display.getText();
			String content = null;
			if (displayText != null) {
				// 格式化数字分割符
				content = displayText.toString().replace(Character.toString(formatter.groupingSeparator), "");
			}
			expression = new Expression(content, formatter, true);
		} else {
			// Restoring rebuilds the expression from its saved raw string. Showing it fires the
			// TextWatcher, which recomputes the preview.
			String text = savedInstanceState.getString(STATE_DISPLAY_TEXT);
			expression = new Expression(text, formatter, true);
			this.setFormattedText(display, expression);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// Reused as the scan position when marking the selected color in the theme branch.
		int colorPosition = 0;
		if (itemId == R.id.action_setting) {
			SettingsPanel panel = new SettingsPanel(this, settings);
			CharSequence title = item.getTitle();
			SettingsPanel.Callback callback = new SettingsPanel.Callback() {
				@Override
				public void settingsChanged() {
				}

				// Corner radius changes rebuild the styles through applyColorTheme with the
				// current color index.
				@Override
				public void cornerSeektChanged() {
					// The styles keep the radius they were built with, so they are built again.
					applyColorTheme(settings.colorIndex);
				}

				@Override
				public void beepCheckChanged() {
				}

				@Override
				public void vibrateCheckChanged() {
				}

				@Override
				public void darkModeCheckChanged() {
					// Dark mode needs a different theme, which can only be set in onCreate, so the
					// activity is rebuilt.
					recreate();
				}
			};
			androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(panel.context);
			builder.setTitle(title);
			builder.setView(R.layout.activity_settings);
			DismissClickListener closeListener = new DismissClickListener(panel);
			builder.setPositiveButton("Close", closeListener);
			androidx.appcompat.app.AlertDialog settingsDialog = builder.create();
			settingsDialog.setOnDismissListener(new SettingsDismissListener(panel, callback));
			// The checkbox and seek bar views are looked up after show(), once the dialog has
			// installed its content view.
			settingsDialog.show();
			SeekBar cornerSizeBar = (SeekBar) settingsDialog.findViewById(R.id.seekBarCornerSize);
			CheckBox beepBox = (CheckBox) settingsDialog.findViewById(R.id.checkBoxBeep);
			CheckBox vibrateBox = (CheckBox) settingsDialog.findViewById(R.id.checkBoxVibrate);
			CheckBox darkModeBox = (CheckBox) settingsDialog.findViewById(R.id.checkBoxDarkMode);
			// cornerRadius is kept as a fraction of the bar's maximum: 0.25 with a maximum of 100
			// gives progress 25, and the cast truncates.
			cornerSizeBar.setProgress((int) (panel.settings.cornerRadius * cornerSizeBar.getMax()));
			beepBox.setChecked(panel.settings.beepEnabled);
			vibrateBox.setChecked(panel.settings.vibrateEnabled);
			darkModeBox.setChecked(panel.settings.darkMode);
			cornerSizeBar.setOnSeekBarChangeListener(new CornerSeekListener(panel, callback));
			beepBox.setOnCheckedChangeListener(new BeepCheckListener(panel, callback));
			vibrateBox.setOnCheckedChangeListener(new VibrateCheckListener(panel, callback));
			darkModeBox.setOnCheckedChangeListener(new DarkModeCheckListener(panel, callback, settingsDialog));
			settingsDialog.setOnDismissListener(new SaveOnDismissListener(panel));
		} else if (itemId == R.id.action_theme) {
			ColorPalettes palettes = new ColorPalettes();
			int colorIndex = settings.colorIndex;
			ColorPalettes.Listener listener = new ColorPalettes.Listener() {
				@Override
				public void colorChosen(int index) {
					// A chosen color restyles the keypad right away and is then persisted.
					applyColorTheme(index);
					settings.save();
				}
			};
			palettes.index = 0;
			ColorPickerDialog picker = new ColorPickerDialog(this);
			palettes.owner = picker;
			SettingsBinding chooseListener = new SettingsBinding(palettes, listener);
			picker.notifyOnTap = true;
			picker.chooseListener = chooseListener;
			// Any dialog the picker already tracks is dismissed before a new one is built.
			WeakReference<AlertDialog> shownReference = picker.dialogReference;
			if (shownReference != null) {
				Dialog shownDialog = shownReference.get();
				if (shownDialog != null && shownDialog.isShowing()) {
					shownDialog.dismiss();
				}
			}
			int[] colors = ColorPalettes.lightColors;
			// Each light palette color becomes an unchecked item. The current one is checked
			// further down.
			picker.colors = new ArrayList<>();
			for (int color : colors) {
				picker.colors.add(new ColorPickerDialog.ColorItem(color, false));
			}
			// colorIndex must be a valid index into lightColors.
			picker.selectedColor = ColorPalettes.lightColors[colorIndex];
			picker.roundButtons = true;
			WeakReference<Activity> activityReference = picker.activityReference;
			if (activityReference != null) {
				Activity activity = activityReference.get();
				if (activity != null) {
					ArrayList<ColorPickerDialog.ColorItem> pickerColors = picker.colors;
					// lightColors was just copied in, so the default colors are used only when it
					// is empty.
					if (pickerColors == null || pickerColors.isEmpty()) {
						// fall back to the picker's default colors
						WeakReference<Activity> contextReference = picker.activityReference;
						if (contextReference != null) {
							Context context = contextReference.get();
							if (context != null) {
								picker.defaultColors = context.getResources().obtainTypedArray(R.array.default_colors);
								picker.colors = new ArrayList<>();
								for (int i = 0; i < picker.defaultColors.length(); i++) {
									picker.colors.add(new ColorPickerDialog.ColorItem(picker.defaultColors.getColor(i, 0), false));
								}
							}
						}
					}
					// The colors are laid out in a five-column grid.
					GridLayoutManager manager = new GridLayoutManager(activity, 5);
					picker.colorGrid.setLayoutManager(manager);
					ColorAdapter adapter;
					// notifyOnTap was set to true above, so the adapter is built with
					// chooseListener and taps report a choice.
					if (picker.notifyOnTap) {
						adapter = new ColorAdapter(picker.colors, picker.chooseListener, null);
					} else {
						adapter = new ColorAdapter(picker.colors);
					}
					picker.adapter = adapter;
					picker.colorGrid.setAdapter(adapter);
					// Margins are given in dp and converted to pixels only when at least one of
					// them is nonzero.
					if (picker.marginBottom != 0 || picker.marginLeft != 0 || picker.marginRight != 0 || picker.marginTop != 0) {
						picker.adapter.marginLeft = ScreenHelper.dpToPx(picker.marginLeft, activity);
						picker.adapter.marginRight = ScreenHelper.dpToPx(picker.marginRight, activity);
						picker.adapter.marginTop = ScreenHelper.dpToPx(picker.marginTop, activity);
						picker.adapter.marginBottom = ScreenHelper.dpToPx(picker.marginBottom, activity);
					}
					if (picker.roundButtons) {
						picker.buttonBackground = R.drawable.round_button;
					}
					int buttonBackground = picker.buttonBackground;
					if (buttonBackground != 0) {
						picker.adapter.buttonBackground = buttonBackground;
					}
					int defaultColor = picker.selectedColor;
					// The loop does not stop at the first match. If the selected color appears at
					// positions 2 and 7, both items are checked and selectedPosition ends at 7.
					if (defaultColor != 0) {
						// mark the current color as selected
						ColorAdapter colorAdapter = picker.adapter;
						for (; colorPosition < colorAdapter.colors.size(); colorPosition++) {
							ColorPickerDialog.ColorItem entry = colorAdapter.colors.get(colorPosition);
							if (entry.color == defaultColor) {
								entry.checked = true;
								colorAdapter.selectedPosition = colorPosition;
								colorAdapter.notifyItemChanged(colorPosition);
							}
						}
					}
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
					dialogBuilder.setTitle("Select color").setNegativeButton("Close", new ColorPickerDialog.CloseListener(picker)).setView(picker.contentView)
							.setOnCancelListener(new ColorPickerDialog.CancelListener(picker));
					AlertDialog colorDialog = dialogBuilder.show();
					// Picker and adapter both get the shown dialog through weak references, which
					// do not keep it alive on their own.
					picker.adapter.dialogReference = picker.dialogReference = new WeakReference<>(colorDialog);
				}
			}
		}

		// The superclass result is returned for every item, including the two handled here.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	/**
	 * Settings rebuilds the styles for the new color. Each button is then set up again from the
	 * new style and invalidated so it redraws.
	 */
	public void applyColorTheme(int colorIndex) {
		settings.applyColor(colorIndex);

		// refresh keypad
		for (int i = 0; i < Keypad.COUNT; i++) {
			keypad.buttons[i].setup(settings,
						  i == Keypad.CLEAR || i == Keypad.DELETE ? settings.currentStyle().smallTextScale : settings.currentStyle().textScale,
						  Keypad.LABELS[i], Keypad.TYPES[i], i);
			keypad.buttons[i].invalidate();
		}
	}

	/**
	 * Removes the last Keypad.TOKENS entry that the text ends with, checked in array order so the
	 * first match wins, or else one character. For example, a three-character token ending an
	 * eight-character expression gives index 5, and delete(5, 8) removes it. One character or
	 * fewer clears the expression.
	 */
	public void deleteLast() {
		if (expression.length() > 1) {
			int index = expression.length() - 1;
			String str = expression.toString();
			for (String s : Keypad.TOKENS) {
				if (str.endsWith(s)) {
					index = expression.length() - s.length();
					break;
				}
			}
			expression.delete(index, expression.length());
		} else {
			expression.clear();
		}
		setFormattedText(display, expression);
	}

	/**
	 * Posted to the ScrollView so it runs after the pending layout, using whatever scrollOffset is
	 * by then.
	 */
	public Runnable scrollToBottom = new Runnable() {
		@Override
		public void run() {
			scrollView.smoothScrollTo(0, scrollOffset);
		}
	};

	/**
	 * Bundle key under which the expression string is saved across recreation.
	 */
	private static final String STATE_DISPLAY_TEXT = "e";


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// The expression's own string is saved, not the grouped display text, so onCreate can
		// rebuild the Expression from it.
		outState.putString(STATE_DISPLAY_TEXT, expression.toString());
	}

	@Override
	public void showResult(String key, String result, int errorId, boolean displayable) {
		if (displayable) {
			if (errorId == -1) {
				if (result == null) {
					// Returning here skips the reset below, so the incomplete flag stays set and
					// the display is left as it was.
					expression.incomplete = true;
					return;
				}

				expression.clear();
				expression.append(result);
				setFormattedText(display, expression);
			} else {
				expression.clear();
				setFormattedText(display, getString(errorId));
			}
			// After a final result or an error, the preview is blanked because the main display
			// now holds the outcome.
			setFormattedText(resultDisplay, null);

			expression.incomplete = false;
		} else if (errorId == -1) {
			setFormattedText(resultDisplay, result);
		} else {
			setFormattedText(resultDisplay, null);
		}
	}

	/**
	 * Must run before setContentView; the dark mode switch relies on recreate() calling it again.
	 */
	public void applyThemeStyle() {
		System.out.println("======= check dark mode " + settings.darkMode);
		setTheme(settings.darkMode ? R.style.AppThemeDark
								   : R.style.AppThemeLight);
	}

	/**
	 * The clipboard service is fetched on first use. Text that is empty after trimming copies
	 * nothing. Grouping separators are stripped so the clipboard holds plain numbers.
	 */
	public void copyText(TextView tv) {
		if (tv == null) {
			return;
		}

		if (clipboardManager == null) {
			clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		}
		String text = tv.getText()
						.toString()
						.trim();
		if (TextUtils.isEmpty(text)) {
			return;
		}

		// 去除分割符
		text = text.replace(formatter.groupingSeparator + "", "");
		ClipData clip = ClipData.newPlainText("Calculator", text);
		clipboardManager.setPrimaryClip(clip);
		Toast toast = Toast.makeText(this, "Copied to clipboard", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Both branches show the content with digit grouping inserted. When an Expression is shown in
	 * the main display, the expression field is also pointed at that object, so later key presses
	 * edit what is displayed.
	 */
	public final void setFormattedText(TextView tv, CharSequence content) {
		if (content instanceof Expression) {
			tv.setText(ScreenHelper.groupDigits(content, formatter.decimalSeparator, formatter.groupingSeparator));
			if (content != null && tv == display) {
				expression = (Expression) content;
			}
		} else {
			tv.setText(ScreenHelper.groupDigits(content, formatter.decimalSeparator, formatter.groupingSeparator));
		}
	}
}
