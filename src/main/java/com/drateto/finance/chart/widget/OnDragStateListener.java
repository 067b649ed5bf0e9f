/*
 * Receives false while two fingers touch, and true when touch ends.
 */
package com.drateto.finance.chart.widget;

public interface OnDragStateListener {
	void onDragStateChanged(boolean childAllowIntercept);
}
