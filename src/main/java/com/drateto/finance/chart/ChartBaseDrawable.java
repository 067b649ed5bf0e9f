/*
 * Draws the chart's value scale by handing the ChartView a ChartArea that mirrors this drawable's
 * bounds. setBounds copies the bounds into both the outer and inner fields of plotArea, with no
 * padding. draw then passes that area to ChartView.drawValueScale. Until setBounds has been
 * called, plotArea keeps its freshly constructed values.
 */
package com.drateto.finance.chart;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ChartBaseDrawable extends Drawable {
	private ChartView chartView;
	private ChartArea plotArea = new ChartArea();
	public ChartBaseDrawable(ChartView chartView) {
		this.chartView = chartView;
	}
	@Override
	public void draw(Canvas canvas) {
		// Inner and outer areas match, so the scale gets the whole bounds as its plot area.
		chartView.drawValueScale(canvas, plotArea);
	}

	@Override
	public int getOpacity() {
		return 0;
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	/**
	 * Keeps plotArea in step with the bounds of this drawable.
	 */
	@Override
	public void setBounds(int left, int top, int right, int bottom) {
		// The super call comes first so that getBounds, read just below, returns the new
		// rectangle.
		super.setBounds(left, top, right, bottom);
		Rect bounds = getBounds();
		plotArea.left = bounds.left;
		plotArea.top = bounds.top;
		plotArea.width = bounds.width();
		plotArea.height = bounds.height();
		
		// No padding: the inner area is set equal to the outer one.
		plotArea.innerLeft = plotArea.left;
		plotArea.innerTop = plotArea.top;
		plotArea.innerWidth = plotArea.width;
		plotArea.innerHeight = plotArea.height;
	}

}
