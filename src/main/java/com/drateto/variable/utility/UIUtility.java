package com.drateto.variable.utility;

import android.content.Context;

/** DimensionTextUtility under the name some screens use. */
public class UIUtility extends DimensionTextUtility {
	public static float getTextWidth(String text, int textSize) { return measureTextWidth(text, textSize); }

	public static float getScaledTextSize(Context context, int dp) { return scaleDp(context, dp); }
}
