// Stands in for the bx frame's font helper. The project holds no font asset, so the TextViews
// below the view get the default typeface.
package com.bx.frame.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontUtils {
	public static void logingViewFont(View view) {
		if (view instanceof TextView) {
			((TextView) view).setTypeface(Typeface.DEFAULT);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				logingViewFont(group.getChildAt(i));
			}
		}
	}
}
