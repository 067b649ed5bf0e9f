/*
 * Draws the chart's time scale through ChartView.drawTimeScale, using a ChartArea that mirrors
 * this drawable's bounds. When a View is attached through setView, each draw first resizes the
 * bounds to that view's current width and height, and plotArea follows. Without a view, the bounds
 * set by the caller are used as they are.
 */
package com.drateto.finance.chart;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ChartOverlayDrawable extends Drawable {
	private ChartView chartView;
	private View view;
	private ChartArea plotArea = new ChartArea();
	public ChartOverlayDrawable(ChartView chartView) {
		this.chartView = chartView;
	}
	@Override
	public void draw(Canvas canvas) {
		if (view != null) {
			// Reading the size on every draw keeps the scale fitted after the view changes size,
			// with no separate bounds update.
			setBounds(0, 0, view.getWidth(), view.getHeight());
		}
		chartView.drawTimeScale(canvas, plotArea);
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

		plotArea.innerLeft = plotArea.left;
		plotArea.innerTop = plotArea.top;
		plotArea.innerWidth = plotArea.width;
		plotArea.innerHeight = plotArea.height;
	}
	
	/**
	 * Passing null makes draw use the caller-set bounds again.
	 */
	public void setView(View v) {
		this.view = v;
	}
}
