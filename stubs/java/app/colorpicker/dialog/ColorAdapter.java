/*
 * Stand-in for the outside colour picker library (see ColorPickerDialog): the grid of colours.
 * Tapping one tells the listener its position and closes the dialog.
 */
package app.colorpicker.dialog;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder>
{
	public static class Holder extends RecyclerView.ViewHolder
	{
		public Holder(TextView view)
		{
			super(view);
		}
	}

	public ArrayList<ColorPickerDialog.ColorItem> d_4;
	public ColorPickerDialog.Listener listener;
	/** The dialog to close on a tap. */
	public WeakReference<AlertDialog> s;
	/** The marked position. */
	public int e = -1;
	/** Margins in pixels: left, right, top, bottom. */
	public int l, m, n, o;
	/** Background drawable of each colour, 0 for a plain square. */
	public int r;

	public ColorAdapter(ArrayList<ColorPickerDialog.ColorItem> colors)
	{
		this(colors, null, null);
	}

	public ColorAdapter(ArrayList<ColorPickerDialog.ColorItem> colors, ColorPickerDialog.Listener listener,
						WeakReference<AlertDialog> dialog)
	{
		d_4 = colors;
		this.listener = listener;
		s = dialog;
	}

	/** Redraws the colour at position. */
	public void c(int position)
	{
		notifyItemChanged(position);
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		TextView view = new TextView(parent.getContext());
		int size = parent.getResources().getDimensionPixelSize(R.dimen.color_size);
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
		params.setMargins(l, n, m, o);
		view.setLayoutParams(params);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.WHITE);
		return new Holder(view);
	}

	@Override
	public void onBindViewHolder(Holder holder, int position)
	{
		ColorPickerDialog.ColorItem item = d_4.get(position);
		TextView view = (TextView) holder.itemView;
		Drawable background = r == 0 ? new ColorDrawable(item.a)
				: ContextCompat.getDrawable(view.getContext(), r).mutate();
		background.setTint(item.a);
		view.setBackground(background);
		view.setText(item.b ? "\u2713" : null);
		view.setOnClickListener(v -> {
			if (listener != null) {
				listener.onColorSelected(holder.getAdapterPosition());
			}
			if (s != null && s.get() != null) {
				s.get().dismiss();
			}
		});
	}

	@Override
	public int getItemCount()
	{
		return d_4.size();
	}
}
