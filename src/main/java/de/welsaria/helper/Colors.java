/*
 * Holds fixed app colors and recursive helpers that walk a view tree, recoloring the text or
 * backgrounds of each descendant.
 */
package de.welsaria.helper;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.welsaria.R;

public class Colors {

	public static final int lightbrown = Color.rgb(242, 239, 219);
	public static final int brown = Color.rgb(65, 61, 47);
	public static final int limegreen = Color.rgb(176, 220, 90);

	/**
	 * Alpha 12 of 255 makes a faint gray stripe, while rowlight has alpha 0 and is fully
	 * transparent.
	 */
	public static final int rowgray = Color.argb(12, 65, 65, 65);
	public static final int rowlight = Color.argb(0, 0, 0, 0);
	
	
	/**
	 * Button and EditText extend TextView, so their text is recolored too; the layout passed in is
	 * not changed itself, only its descendants.
	 */
	public static void setColorsForChilds(int color, ViewGroup layout) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(color);
			}
			if (child instanceof ViewGroup) {
				setColorsForChilds(color, (ViewGroup) child);
			}
		}
	}
	
	public static void setBackgroundColorForChilds(int color, int colorDark, ViewGroup layout) {
		layout.setBackgroundColor(color);
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child instanceof TextView && !(child instanceof EditText)) {
				child.setBackgroundColor(color);
			}
			if (child instanceof Button) {
				// Buttons are also TextViews and got the plain color just above; this drawable
				// replaces it, and their text takes the background color instead.
				child.setBackgroundResource(R.drawable.generic_button);
				((Button)child).setTextColor(color);
			}
			if (child instanceof ViewGroup) {
				child.setBackgroundColor(color);
				setBackgroundColorForChilds(color, colorDark, (ViewGroup) child);
			}
		}
	}
	
}
