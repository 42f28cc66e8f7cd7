package de.welsaria.helper;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TypeFace {

	/**
	 * Recurses into nested groups, so every TextView below the layout gets the typeface,
	 * including Buttons and EditTexts.
	 */
	public static void setTypefaceForChilds(Typeface tf, ViewGroup layout) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTypeface(tf);
			}
			if (child instanceof ViewGroup) {
				setTypefaceForChilds(tf, (ViewGroup) child);
			}
		}
	}
}
