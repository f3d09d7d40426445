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
		public int a;
		public boolean b;

		public ColorItem(int color, boolean checked)
		{
			a = color;
			b = checked;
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

	/** Gets the tapped position when d_4 is set. */
	public Listener a;
	public ArrayList<ColorItem> b;
	public ColorAdapter c;
	public boolean d_4;
	/** The default colours, read when b is empty. */
	public TypedArray e;
	public WeakReference<Activity> f;
	/** Margins of each colour in dp. */
	public int g, h_2, i_2, j;
	/** Background drawable of each colour, 0 for a plain square. */
	public int k;
	/** Round colours. */
	public boolean l;
	/** The dialog on screen. */
	public WeakReference<AlertDialog> m;
	public RecyclerView n;
	/** The colour to mark. */
	public int o;
	/** The dialog's content, holding n. */
	public View p;

	public ColorPickerDialog(Activity activity)
	{
		f = new WeakReference<>(activity);
		p = LayoutInflater.from(activity).inflate(R.layout.color_picker, null);
		n = p.findViewById(R.id.colorGrid);
	}
}
