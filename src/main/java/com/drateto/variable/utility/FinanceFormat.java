package com.drateto.variable.utility;

import android.content.Context;

/** PriceFormatter under the name some screens use. */
public class FinanceFormat extends PriceFormatter {
	public static String formatVolume(Context context, String stockType, String num) {
		return abbreviateAmount(context, stockType, num);
	}

	public static int getPriceColor(double price, double refPrice) { return colorForChange(price, refPrice); }
}
