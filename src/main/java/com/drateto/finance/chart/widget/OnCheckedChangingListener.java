package com.drateto.finance.chart.widget;

/**
 * SwitchButton asks this before a click changes its value; returning false keeps the old value.
 */
public interface OnCheckedChangingListener {
	boolean onCheckedChanging(SwitchButton view, boolean checked);
}
