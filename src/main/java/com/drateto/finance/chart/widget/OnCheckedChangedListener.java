/*
 * SwitchButton calls it after its checked state changes, passing the new state.
 */
package com.drateto.finance.chart.widget;

public interface OnCheckedChangedListener {
	void onCheckedChanged(SwitchButton toggleButton, boolean isChecked);
}
