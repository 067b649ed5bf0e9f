/*
 * Callback that receives the text of a chosen item.
 */
package com.drateto.widget.chart;

public interface OnSelectListener {
	void onSelect(String selectText);
}
