package com.drateto.finance.chart;

import com.syterio.R;

/**
 * Raw resources with the chart's message texts (UTF-8 properties), read from the generated R:
 * the first commit holds no numbers for them.
 */
public final class PriceFormatter {
	public static final int chart_message = R.raw.chart_message;
	public static final int chart_message_cn = R.raw.chart_message_cn;
}
