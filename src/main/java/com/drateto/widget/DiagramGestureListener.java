/*
 * Turns touch gestures on a DiagramBase into crosshair changes and listener callbacks by writing
 * the diagram's fields directly. A long press flips crosshairShown and sets cursorX to the touch
 * x, clamped to mainRegion's horizontal span, or to -1 when hiding. A confirmed tap while the
 * crosshair shows hides it inside dataBounds and moves it elsewhere. Each change calls invalidate,
 * and gestureListener, when set, is told of long presses, single taps and double taps.
 */
package com.drateto.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**處理圖表手勢事件*/
class DiagramGestureListener extends GestureDetector.SimpleOnGestureListener {
	final DiagramBase diagram;
	
	DiagramGestureListener(DiagramBase diagram) {
		this.diagram = diagram;
	}
	
	@Override
	public void onShowPress(MotionEvent e) {
		super.onShowPress(e);
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return true;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		// Claiming the down event lets the detector go on to report taps and long presses for this
		// gesture.
		return true;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
		super.onLongPress(e);
		
		diagram.crosshairShown = !diagram.crosshairShown;
		
		if (diagram.crosshairShown) {
			float x = e.getX(0);
			
			// Clamps x into the main region; e.g. with left 40 and right 300, a press at 10 puts
			// the cursor at 40.
			if (x < diagram.mainRegion.left) {
				diagram.cursorX = diagram.mainRegion.left;
			} else if (x > diagram.mainRegion.right) {
				diagram.cursorX = diagram.mainRegion.right;
			} else {
				diagram.cursorX = x;
			}
		} else {
			diagram.cursorX = -1;
		}
		
		if (diagram.gestureListener != null) {
			diagram.gestureListener.onLongPressChanged(diagram.crosshairShown);
		}
		
		diagram.invalidate();
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (diagram.crosshairShown) {
			if (diagram.dataBounds.contains(e.getX(0), e.getY(0))) {
				diagram.crosshairShown = false;
				diagram.cursorX = -1;
			} else {
				float x = e.getX(0);
				
				if (x < diagram.mainRegion.left) {
					diagram.cursorX = diagram.mainRegion.left;
				} else if (x > diagram.mainRegion.right) {
					diagram.cursorX = diagram.mainRegion.right;
				} else {
					diagram.cursorX = x;
				}
			}
			
			diagram.invalidate();
		}
		
		if (diagram.gestureListener != null) {
			diagram.gestureListener.onSingleTap();
		}
		
		return true;
	}
	
	@Override
	public boolean onDoubleTap (MotionEvent e) {
		if (diagram.gestureListener != null) {
			diagram.gestureListener.onDoubleTap();
		}
		
		return true;
	}
}
