package com.drateto.variable.utility;

import android.content.Context;

/** DimensionTextUtility under the name some screens use. */
public class DimensionUtility extends DimensionTextUtility {
	public static float scaledDp(Context context, int dp) { return scaleDp(context, dp); }
}
