/*
 * Declares the single callback a chart fires on a double tap.
 */
package com.drateto.widget;

public interface ChartTapListener {
	/**
	 * 使用者在圖表上輕點兩下時觸發此函式
	 */
	void onDoubleTap();
}
