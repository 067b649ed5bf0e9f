/*
 * Handles gestures for ChartView2 by writing straight into its fields. In crosshair mode a press
 * records its x and picks the point under the finger. A long press that stays within 5dp of the
 * recorded down position toggles crosshair mode and then picks a point. With no points it switches
 * crosshair mode back off.
 */
package com.drateto.widget;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.variable.utility.DimensionTextUtility;

class ChartGestureListener3 extends GestureDetector.SimpleOnGestureListener  {
	final ChartView2 chart;
	ChartGestureListener3(ChartView2 v) {
		chart = v;
	}

	@Override
	public boolean onDown(MotionEvent e) {		
		int x,y;
		if(chart.crosshairMode) { 
			chart.downX = (int) e.getX();
			x = (int) e.getX();
			y = (int) e.getY();
			// The hit area spans the upper area's width and runs from the top of the upper area to
			// the bottom of the lower one.
			if (chart.xBounds[0][0] <= x && chart.xBounds[0][1] >= x && chart.yBounds[0][0] <= y && chart.yBounds[1][1] >= y) {
				// The first press inside only reports value 0 to the listener, and later presses
				// select points.
				if(true == chart.touchStarted) {
					for (int i = 0; i < chart.xPositions.length; i++) {
						// Matches a point whose x lies within one pixel of the touch.
						if (chart.xPositions[i] == x || chart.xPositions[i] == x + 1 || chart.xPositions[i] == x - 1) {
							chart.selectedIndex = i; 
							chart.postInvalidate();
							break;
						}
					}
				} else {
					chart.touchStarted = true;
					chart.listener.onValue(0);
				}
			}
		}
		return true;
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return true;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
		super.onLongPress(e);
		int x,y;
		if (Math.abs(chart.downX - chart.lastX) <= DimensionTextUtility
				.scaleDp(((Activity)chart.context), 5)){
			chart.crosshairMode = !chart.crosshairMode;
		}
		if(chart.crosshairMode) {
			x = (int) e.getX();
			y = (int) e.getY();
			if(chart.pointCount>0){
				if (chart.xBounds[0][0] <= x && chart.xBounds[0][1] >= x && chart.yBounds[0][0] <= y && chart.yBounds[1][1] >= y) {
					for (int i = 0; i < chart.xPositions.length; i++) {
						if (chart.xPositions[i] == x) {
							chart.selectedIndex = i;
							chart.postInvalidate();
							break;
						} else if (chart.xPositions[i] > x) {
							if(i-1>-1){
								chart.selectedIndex = i-1;
								chart.postInvalidate();
								break;
							}
						}
					}
				}	
			}else{
				chart.crosshairMode = false;
			}
	
		}
	
		chart.invalidate();
	}
	}
