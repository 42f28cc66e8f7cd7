/*
 * Binds Rezept objects to rows of the layout it is given. For each row, getView looks up the
 * recipe's picture with DBHelper.getBild and passes it to ImageHelper, or shows a placeholder.
 * openRezept turns a row position into a start of RezeptActivity with the recipe id, and records
 * an analytics event labeled with the calling activity.
 */
package de.welsaria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.welsaria.db.DBHelper;
import de.welsaria.entities.Bild;
import de.welsaria.entities.Rezept;
import de.welsaria.helper.Colors;
import de.welsaria.helper.GoogleAnalyticsHelper;
import de.welsaria.helper.ImageHelper;

import java.util.List;

/**
 * Rows of a recipe list: title, description and a thumbnail of the recipe's first picture.
 */
public class RezeptAdapter extends ArrayAdapter<Rezept> {
	/**
	 * The layout must contain the views rezeptName, rezeptDescription and rezept_img.
	 */
	private final int layoutId;
	/**
	 * Loaded from the assets once per adapter instance.
	 */
	private final Typeface tf;
	/**
	 * The row view last built; subclasses fill in more of it.
	 */
	protected View v;

	public RezeptAdapter(Context context, int layoutId, List<Rezept> objects) {
		super(context, layoutId, objects);
		this.layoutId = layoutId;
		tf = Typeface.createFromAsset(context.getAssets(), "font/PTN57F.ttf");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		v = convertView;
		if (v == null) {
			v = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
		}
		Rezept rezept = getItem(position);

		TextView name = (TextView) v.findViewById(R.id.rezeptName);
		name.setText(rezept.getTitle());
		name.setTypeface(tf);

		TextView description = (TextView) v.findViewById(R.id.rezeptDescription);
		description.setText(rezept.getDescription());
		description.setTypeface(tf);

		ImageView img = (ImageView) v.findViewById(R.id.rezept_img);
		// This is one database lookup per bind, including each rebind while scrolling.
		Bild bild = DBHelper.getBild(getContext(), rezept.getId());
		if (bild != null) {
			ImageHelper.setImage(getContext(), bild, img);
		} else {
			// The placeholder is set explicitly so a recycled row does not keep the previous
			// recipe's picture.
			img.setImageResource(R.drawable.nopicture);
		}

		// Same alternation as the category list: even positions gray, odd positions light.
		v.setBackgroundColor(position % 2 == 0 ? Colors.rowgray : Colors.rowlight);
		return v;
	}

	/**
	 * Opens the recipe screen for the row at the given position.
	 */
	public void openRezept(Activity activity, int position) {
		int rezeptId = getItem(position).getId();
		// The label is the caller's local class name, for example "BarListAvailable", and the
		// value is the recipe id.
		GoogleAnalyticsHelper.trackEvent(activity, "recipe_view", activity.getLocalClassName(), "click", rezeptId);
		Intent i = new Intent(activity, RezeptActivity.class);
		// The recipe id is passed as the int extra "rezeptid".
		i.putExtra("rezeptid", rezeptId);
		activity.startActivity(i);
	}
}
