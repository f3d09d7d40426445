/*
 * Stand-in for the outside colour picker library, which no registry serves: a small working
 * replacement written from its callers, with only the members that MainActivity, ColorPalettes and
 * SettingsBinding use, under the field names that MainActivity's lines use. MainActivity fills it,
 * builds its grid and shows its dialog.
 */
package app.colorpicker.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ColorPickerDialog
{
	/** Told the position of the colour tapped in the grid. */
	public interface Listener
	{
		void onColorSelected(int position);
	}

	/** A colour of the grid, and whether it is the marked one. */
	public static class ColorItem
	{
		public int color;
		public boolean checked;

		public ColorItem(int color, boolean checked)
		{
			this.color = color;
			this.checked = checked;
		}
	}

	/** The Close button: the dialog goes and the colour stays. */
	public static class CloseListener implements DialogInterface.OnClickListener
	{
		public CloseListener(ColorPickerDialog picker)
		{
		}

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			dialog.dismiss();
		}
	}

	/** Back: the dialog goes and the colour stays. */
	public static class CancelListener implements DialogInterface.OnCancelListener
	{
		public CancelListener(ColorPickerDialog picker)
		{
		}

		@Override
		public void onCancel(DialogInterface dialog)
		{
		}
	}

	/** Gets the tapped position when notifyOnTap is set. */
	public Listener chooseListener;
	public ArrayList<ColorItem> colors;
	public ColorAdapter adapter;
	public boolean notifyOnTap;
	/** The default colours, read when colors is empty. */
	public TypedArray defaultColors;
	public WeakReference<Activity> activityReference;
	/** Margins of each colour in dp. */
	public int marginLeft, marginRight, marginTop, marginBottom;
	/** Background drawable of each colour, 0 for a plain square. */
	public int buttonBackground;
	/** Round colours. */
	public boolean roundButtons;
	/** The dialog on screen. */
	public WeakReference<AlertDialog> dialogReference;
	public RecyclerView colorGrid;
	/** The colour to mark. */
	public int selectedColor;
	/** The dialog's content, holding colorGrid. */
	public View contentView;

	public ColorPickerDialog(Activity activity)
	{
		activityReference = new WeakReference<>(activity);
		contentView = LayoutInflater.from(activity).inflate(R.layout.color_picker, null);
		colorGrid = contentView.findViewById(R.id.colorGrid);
	}
}
