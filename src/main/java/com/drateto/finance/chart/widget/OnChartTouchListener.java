/*
 * Chart gesture callbacks; OnTouchListenerImp1 adds the scroll offset to tap, long-press and
 * touch-down positions, and a false result from onZoomIn or onZoomOut resets its zoom baseline.
 */
package com.drateto.finance.chart.widget;

import android.view.View;

public interface OnChartTouchListener {
	public boolean onDrag(View view, float fromX, float fromY, float toX, float toY);

	public boolean onFling(View view, float velocityX, float velocityY);

	public boolean onZoomIn(View view, float pivotX, int span);

	public boolean onZoomOut(View view, float pivotX, int span);

	public boolean onDoubleTap(View view, float x, float y);

	public boolean onSingleTap(View view, float x, float y);

	public boolean onLongPress(View view, float x, float y);

	public boolean onTouchDown(View view, float x, float y);

	public boolean onTouchUp(View view);
}
