/*
 * Custom view that draws one horizontal bar from its horizontal centre. setData stores an item,
 * takes the largest number in the supplied list as maxVolume and the item's parsed deal as value,
 * and then invalidates the view. onDraw scales value against maxVolume, so the largest value spans
 * half the width. setUpperOrDown chooses the colour and the order of the rectangle's x
 * coordinates.
 */
package com.drateto.function.mtkeasy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

public class MarketOverview extends View {
	
	private static String TAG = MarketOverview.class.getSimpleName();
	private boolean debug = false;
		
	private Context context;
	private int viewWidth;
	private int viewHeight;
	private int centerPoint;
	private int barTop = 0;

	private STKItem item;
	private Paint linePaint;
	private Paint barPaint;
		
	/**
	 * Starting at -1 means the first non-negative list value replaces it on the first comparison.
	 */
	private double maxVolume = -1;
	private float volumePoint = 0;
	private double value = -1;
	private boolean upperOrDown = true;
	
	public MarketOverview(Context context) {
		super(context);
		init(context);
	}
	
	public MarketOverview(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public MarketOverview(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	private void init(Context context) {
		// Clearing the will-not-draw flag ensures that onDraw runs for this view.
		setWillNotDraw(false);
		this.context = context;
		item = new STKItem();
		barPaint = new Paint();
		linePaint = new Paint();
	}
	
	public void setData(STKItem item, ArrayList<Double> volumeList) {
		this.item = item;
		computeMax(item, volumeList);
		invalidate();
	}
	
	/**
	 * This only stores the flag; the change appears on the next draw, for example after setData
	 * invalidates.
	 */
	public void setUpperOrDown(boolean _u) {
		upperOrDown = _u;
	}
	
	public void computeMax(STKItem item, ArrayList<Double> volumeList) {
		for (int i=0; i<volumeList.size(); i++) {
			if (maxVolume < volumeList.get(i)) {
				maxVolume = volumeList.get(i);
			}
		}
		value = Double.valueOf(item.deal);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		viewWidth = getWidth();
		viewHeight = getHeight();
		centerPoint = getWidth() / 2;
		// Example: width 400, value 60 and maxVolume 120 give centerPoint 200 and volumePoint 100,
		// so the bar runs from x 200 to x 300.
		volumePoint = (float) (centerPoint * (value / maxVolume));
		
		if (debug) {
			Log.d(TAG, "!! width = " + viewWidth + " barTop = " + barTop 
					+ " centerPoint = " + centerPoint + " volumePoint = " + volumePoint 
					+ " maxVolume = " + maxVolume);
		}
		
		barPaint.reset();
		// When true, the bar is red and runs from centre to centre plus volumePoint. When false,
		// it is green and the two x coordinates are passed in the opposite order.
		if (upperOrDown) {
			barPaint.setColor(Color.rgb(0xAF, 0x00, 0x00));
			canvas.drawRect(centerPoint, barTop, centerPoint + 
					volumePoint, barTop + viewHeight, barPaint);
		}
		else {
			barPaint.setColor(Color.rgb(0x00, 0x84, 0x00));
			canvas.drawRect(centerPoint + volumePoint, barTop, centerPoint, 
					barTop + viewHeight, barPaint);
		}
		
	}

}
