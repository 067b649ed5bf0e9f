package com.drateto.finance.chart;

import com.syterio.R;

/**
 * Default styles of the chart views, read from the generated R: the first commit holds no
 * numbers for them.
 */
public final class StyleRes {
	public static final int style_chart_view = R.style.style_chart_view;
	public static final int style_mutisize_textview = R.style.style_mutisize_textview;
}
