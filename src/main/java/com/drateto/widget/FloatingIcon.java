/*
 * Image view that acts as its own window: it can be dragged around the screen and also acts as a
 * button. onTouchEvent records the raw touch-down point and the window's starting position, then
 * moves the window on each move event. On release it either reports a click or applies the final
 * position. Positions live in one static layout params object shared by all instances.
 */
package com.drateto.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class FloatingIcon extends ImageView{

	private float currentX;
	private float currentY;
	private float touchDownX;
	private float touchDownY;
	private float startX;
	private float startY;
	private WindowManager windowManager;
	public static WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
	private View.OnClickListener clickListener;
	
	
	public FloatingIcon(Context context) {
		super(context);
		windowManager = (WindowManager) this.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		currentX = event.getRawX();
		currentY = event.getRawY();
		
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN : {
				touchDownX = event.getRawX();
				touchDownY = event.getRawY();
				startX = FloatingIcon.layoutParams.x;
				startY = FloatingIcon.layoutParams.y;
				break;
			}
			case MotionEvent.ACTION_UP : {
				// A release within 20 px of the press on both axes counts as a tap rather than a
				// drag.
				if (Math.abs(currentX - touchDownX) < 20 && Math.abs(currentY - touchDownY) < 20) {
					if (clickListener != null) {
						clickListener.onClick(this);
					}
				} else {
					updatePosition();
				}
				touchDownX = touchDownY = 0;
				break;
			}
			case MotionEvent.ACTION_MOVE : {
				updatePosition();
				break;
			}
		}
		
		return true;
	}

	/**
	 *  更新
	 */
	private void updatePosition() {
		// The new position is the start position plus the finger's travel. For example, a press at
		// (100,200) with the window at (10,50), moved to (130,260), gives (40,110).
		layoutParams.x = (int) ((currentX - touchDownX) + startX);
		layoutParams.y = (int) ((currentY - touchDownY) + startY);
		windowManager.updateViewLayout(this, layoutParams);
	}
	
	
	/**
	 * 為浮動 icon加入 click 監聽事件
	 * 
	 * @param listener
	 */
	public void setIconOnClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}
}
