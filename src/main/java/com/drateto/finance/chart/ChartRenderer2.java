/*
 * Contract for a chart part that is sized, draws a label at a point, and reports its text paint,
 * title, padding, width and visibility.
 */
package com.drateto.finance.chart;

import android.graphics.Canvas;
import android.text.TextPaint;

public interface ChartRenderer2 {

    void setSize(int w, int h);

    void drawLabel(Canvas canvas, float x, float y);

	TextPaint getTextPaint();

	float getTextSize();

	float getTextHeight();

	String getTitle();

	int getLeftPadding();

	int getWidth();

	boolean isVisible();

}
