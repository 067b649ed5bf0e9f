/*
 * Shared static chart settings: an unset marker value and an application-wide Android context.
 */
package com.drateto.finance.chart;

import android.content.Context;

public class ChartConfig {

	public static int unsetValue = -1;

    public static Context appContext = null;

}
