/*
 * Draws a bar split at a fraction from 0 to 1, with the left part in one color and the rest in
 * another. setData clamps the fraction and setColors changes both colors; each triggers a redraw
 * that recomputes the split from the current width.
 */
package com.drateto.trade.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class InOutBar extends View {
	/**
	 * 畫筆
	 */
	private Paint paint = new Paint();
	
	private int leftColor = 0xFFFF0000;
	private int rightColor = 0xFF00FF00;
	private int neutralColor = 0xFFFFFFFF;
	
	private float ratio;
	
	/**
	 * Recomputed on every draw from the width and ratio.
	 */
	private float barWidth = -1;
	
	public InOutBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		paint.setStyle(Paint.Style.FILL);
	}
	
	public InOutBar(Context context, AttributeSet attrs) { 
		super(context, attrs);
		
		paint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Passes null attributes to the two-argument constructor.
	 */
	public InOutBar(Context context) {
		this(context, null);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Example: width 200 and ratio 0.3 put the split at 60, drawing 0 to 60 in leftColor and
		// 60 to 200 in rightColor. At 0 or 1 only one rectangle is drawn.
		barWidth = getWidth() * ratio;
		
		if (ratio != 0f) {
			paint.setColor(leftColor);
			canvas.drawRect(0, 0, barWidth, getHeight(), paint);
		}
		
		if (ratio != 1f) {
			paint.setColor(rightColor);
			canvas.drawRect(barWidth, 0, getWidth(), getHeight(),
					paint);
		}
	}
	
	/**
	 * Values below 0 become 0 and values above 1 become 1.
	 */
	public void setData(float in) {
		if (in < 0)
			in = 0;
		else if (in > 1.0f)
			in = 1.0f;
		
		this.ratio = in;
		
		invalidate();
	}
	
	/**
	 * Keeps the current right color and redraws through setColors.
	 */
	public void setColorLeft(int left) {
		setColors(left, rightColor);
	}
	
	public void setColorRight(int right) {
		setColors(leftColor, right);
	}
	
	public void setColors(int left, int right) {
		leftColor = left;
		rightColor = right;
		
		invalidate();
	}
}
