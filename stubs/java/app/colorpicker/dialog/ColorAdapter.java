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

	public ArrayList<ColorPickerDialog.ColorItem> colors;
	public ColorPickerDialog.Listener listener;
	/** The dialog to close on a tap. */
	public WeakReference<AlertDialog> dialogReference;
	/** The marked position. */
	public int selectedPosition = -1;
	/** Margins in pixels. */
	public int marginLeft, marginRight, marginTop, marginBottom;
	/** Background drawable of each colour, 0 for a plain square. */
	public int buttonBackground;

	public ColorAdapter(ArrayList<ColorPickerDialog.ColorItem> colors)
	{
		this(colors, null, null);
	}

	public ColorAdapter(ArrayList<ColorPickerDialog.ColorItem> colors, ColorPickerDialog.Listener listener,
						WeakReference<AlertDialog> dialog)
	{
		this.colors = colors;
		this.listener = listener;
		dialogReference = dialog;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		TextView view = new TextView(parent.getContext());
		int size = parent.getResources().getDimensionPixelSize(R.dimen.color_size);
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
		params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
		view.setLayoutParams(params);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.WHITE);
		return new Holder(view);
	}

	@Override
	public void onBindViewHolder(Holder holder, int position)
	{
		ColorPickerDialog.ColorItem item = colors.get(position);
		TextView view = (TextView) holder.itemView;
		Drawable background = buttonBackground == 0 ? new ColorDrawable(item.color)
				: ContextCompat.getDrawable(view.getContext(), buttonBackground).mutate();
		background.setTint(item.color);
		view.setBackground(background);
		view.setText(item.checked ? "\u2713" : null);
		view.setOnClickListener(v -> {
			if (listener != null) {
				listener.onColorSelected(holder.getAdapterPosition());
			}
			if (dialogReference != null && dialogReference.get() != null) {
				dialogReference.get().dismiss();
			}
		});
	}

	@Override
	public int getItemCount()
	{
		return colors.size();
	}
}
