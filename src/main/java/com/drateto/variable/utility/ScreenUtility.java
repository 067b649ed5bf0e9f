package com.drateto.variable.utility;

import android.content.Context;

/** DimensionTextUtility under the name some screens use. */
public class ScreenUtility extends DimensionTextUtility {
	public static float getPixel(Context context, int dp) { return scaleDp(context, dp); }
}
