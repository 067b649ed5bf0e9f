/*
 * A WebView that, while touch unlocking is on, reads horizontal swipes and reports them to a
 * DrawerAnimationListener, while still passing events on to WebView. The left and right D-pad keys
 * are always reported to the listener. With unlockTouch false, touch handling is plain WebView
 * behaviour. init must be called with the activity and listener before any swipe or D-pad key
 * arrives, because both are used directly.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.drateto.variable.utility.DimensionTextUtility;

public class NewsDetailWebView extends WebView{

	private final String tag = "NewsDetailWebView";
	private final boolean enabled = false;
	private Activity activity;
	private float downX, downY, upX, upY;
	private DrawerAnimationListener listener;
	private boolean unlockTouch;
	
	public NewsDetailWebView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public NewsDetailWebView(Context context) {
		super(context);
	}
	
	public void init(Activity activity, DrawerAnimationListener listener) {	
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean ret = false;
		// Locked mode leaves everything to WebView.
		if(!unlockTouch) {
			ret = super.dispatchTouchEvent(event);
		} else {
			switch(event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Raw screen coordinates are stored here, but onTouchEvent overwrites downX
					// and downY with view-relative values before the comparison.
					downX = event.getRawX();
					downY = event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_UP:
					break;
			}
			ret = super.dispatchTouchEvent(event);
		}
		return ret;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean ret = false;
		if (!unlockTouch) {
			ret = super.onInterceptTouchEvent(event);			
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				ret = super.onInterceptTouchEvent(event);
				break;
			case MotionEvent.ACTION_MOVE:
				ret = super.onInterceptTouchEvent(event);
				break;
			case MotionEvent.ACTION_UP:
				ret = super.onInterceptTouchEvent(event);
				break;
			default:
				// Any other action is intercepted and so taken away from child views.
				ret = true;
				break;
			}
		}
		return ret;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = false;
		if (!unlockTouch) {
			ret = super.onTouchEvent(event);
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				ret = super.onTouchEvent(event);
				break;
			case MotionEvent.ACTION_MOVE:
				ret = super.onTouchEvent(event);
				break;
			case MotionEvent.ACTION_UP:
				upX = event.getX();
				upY = event.getY();

				// Example: down at (100,200) and up at (300,220) give x=200, y=20 and an angle of
				// about 6 degrees. On a 1000-pixel-high screen the threshold is 50, so this counts
				// as a swipe, and because upX > downX it calls onAnimationEnd.
				float x = Math.abs(upX - downX);
				float y = Math.abs(upY - downY);
				double distance = Math.sqrt(x*x + y*y);
				float screenHeight = DimensionTextUtility.getScreenHeight(activity);
				// Angle from the horizontal in degrees. Swipes under 30 degrees that are long
				// enough count as horizontal.
				int angle = Math.round((float) (Math.asin(y/distance) / Math.PI * 180));
				boolean isCorrectRange = Math.abs(x) > screenHeight / 20;
				
				if(angle < 30 && isCorrectRange) {
					if (upX < downX)
						listener.onAnimationStart();
					else
						listener.onAnimationEnd();
				}
				ret = super.onTouchEvent(event);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				ret = super.onTouchEvent(event);
				break;
			default:
				// Other actions, such as extra pointers going down or up, are consumed without
				// reaching WebView.
				ret = true;
				break;
				
			}
		}
		return ret;
	}
	
	public void setUnlockTouch(boolean unlockTouch) {
		this.unlockTouch = unlockTouch;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handle = true;
		// Left and right D-pad keys are consumed here and never reach WebView.
		if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			listener.onScrollEnd();
		} else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			listener.onScrollStart();
		} else {
			handle = super.onKeyDown(keyCode, event);
		}
		return handle;
	}
}
