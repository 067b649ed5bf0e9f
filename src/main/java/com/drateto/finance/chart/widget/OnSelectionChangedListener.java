/*
 * Reports one selected index together with any number of unselected indices.
 */
package com.drateto.finance.chart.widget;

public interface OnSelectionChangedListener {
	void onSelectionChanged(int selected, int... unselected);
}
