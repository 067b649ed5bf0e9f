package com.drateto.finance.chart;

public final class LayoutResourceIds {
	public static final int switch_button = 0x7f0303c1;
}
