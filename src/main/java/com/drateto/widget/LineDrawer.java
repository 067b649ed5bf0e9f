package com.drateto.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the grid lines of the classical trend chart as solid boxes from (left, top) to
 * (right, bottom), so a line one pixel thick is given as top and top + 1.
 */
public class LineDrawer {
	private static final Paint paint = new Paint();

	public static void drawLine(Canvas canvas, int color, float left, float top, float right, float bottom) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawRect(left, top, right, bottom, paint);
	}
}
