/*
 * Integer resource identifiers as public static constants; mts_default is set in a static block,
 * so it is not a compile-time constant.
 */
package com.drateto.finance.chart;

public final class ChartDimenResourceIds {
	public static final int ira_chart_tsize_stock = 2131427328;
	public static final int mts_chart_title = 2131427329;
	public static final int mts_default;
	public static final int url_linkout = 2131427342;

	static {
		mts_default = 2131427341;
	}
}
