/*
 * Turns raw touch events on a chart view into gesture callbacks on an OnChartTouchListener. init
 * must run first, since onTouch returns false until then. With one pointer, a down schedules a
 * long-press check through PendingTouchRunnable, movement past the touch slop becomes drags, and
 * the release becomes a fling, a tap or a double tap; LongPressRunnable reports a single tap when
 * no second quick tap follows. With two pointers, finger spread becomes zoom calls that carry a
 * target bar count. touchMode, tapCount, pressDuration, interceptMode and dragListener are shared
 * with those two runnables.
 */
package com.drateto.finance.chart.widget;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.drateto.finance.chart.ChartView;

public class OnTouchListenerImp1 implements View.OnTouchListener {
	private float downX, downY;
	private VelocityTracker velocityTracker;
	private int minFlingVelocity, maxFlingVelocity, touchSlop;
	private Scroller scroller;
	private long touchDownTime;
	private double lastSpan;
	private boolean initialized = false;
	OnChartTouchListener chartListener;

	public static enum TouchMode {
		MODE_NONE, MODE_ONE_DRAG, MODE_ONE_FLING, MODE_ONE_TOUCH, MODE_TWO_TOUCH, MODE_TWO_ZOOM_IN, MODE_TWO_ZOOM_OUT
	};

	private PendingTouchRunnable pendingChkRunnable = new PendingTouchRunnable(this);

	private static final long longPressTimeout = ViewConfiguration.getLongPressTimeout();
	/**
	 * When 3, ending or cancelling a touch does not tell dragListener that intercepting is allowed
	 * again.
	 */
	int interceptMode = -1;
	// delay before a held single touch is reported as a long press
	long pressDuration = longPressTimeout;
	TouchMode touchMode = TouchMode.MODE_NONE;
	int tapCount = 0;

	private boolean disallowIntercept = false;
	private boolean pinchStarted = false;
	/**
	 * Bar count and finger x positions captured when a pinch starts; -1 means no baseline.
	 */
	private int zoomBase = -1;
	private float zoomStartX = -1;
	private float zoomEndX = -1;

	public void init(Context context, OnChartTouchListener lst) {
		initialized = true;
		scroller = new Scroller(context);
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		minFlingVelocity = vc.getScaledMinimumFlingVelocity();
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		chartListener = lst;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (!initialized)
			return false;

		assert (chartListener != null);

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (disallowIntercept && view.getParent() != null)
				view.getParent().requestDisallowInterceptTouchEvent(true);
		}

		if (event.getPointerCount() == 1) {
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}

			velocityTracker.addMovement(event);

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// touch down, schedule the long-press check
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}

				downX = event.getX();
				downY = event.getY();
				touchDownTime = System.currentTimeMillis();

				// Long press, touch-down, taps and double tap get positions with the view's scroll
				// offset added; drag gets raw positions.
				pendingChkRunnable.schedule(view, event.getX() + view.getScrollX(), event.getY() + view.getScrollY());

				touchMode = TouchMode.MODE_ONE_TOUCH;

				chartListener.onTouchDown(view, event.getX() + view.getScrollX(), event.getY() + view.getScrollY());
				break;

			case MotionEvent.ACTION_MOVE:
				// A single pointer after a pinch re-anchors the drag at the remaining finger, so
				// the first move is not measured from the old down point.
				if (pinchStarted) {
					downX = event.getX();
					downY = event.getY();
					zoomBase = -1;
					zoomStartX = zoomEndX = -1;
					pinchStarted = false;
				}

				// touch move, cancel the check task
				int deltaX, deltaY;
				deltaX = (int) Math.abs(event.getX() - downX);
				deltaY = (int) Math.abs(event.getY() - downY);

				// Once dragging, the anchor moves only when onDrag returns true, so unconsumed
				// moves keep measuring from the older anchor.
				if (touchMode == TouchMode.MODE_ONE_DRAG) {
					if (chartListener.onDrag(view, downX, downY, event.getX(), event.getY())) {
						pendingChkRunnable.cancel();
						downX = event.getX();
						downY = event.getY();
					}
				} else if (deltaX > touchSlop || deltaY > touchSlop) {
					// move on event
					if (touchMode != TouchMode.MODE_ONE_DRAG) {
						touchMode = TouchMode.MODE_ONE_DRAG;
					}

					if (chartListener.onDrag(view, downX, downY, event.getX(), event.getY())) {
						pendingChkRunnable.cancel();
						downX = event.getX();
						downY = event.getY();
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				if (pinchStarted) {
					pinchStarted = false;
					zoomBase = -1;
					zoomStartX = zoomEndX = -1;
				}
				// touch up, send tap event
				pendingChkRunnable.cancel();

				if (touchMode == TouchMode.MODE_ONE_DRAG) {
					VelocityTracker tracker = velocityTracker;
					// Velocities are in pixels per second, capped at the maximum fling velocity,
					// and passed negated to onFling.
					tracker.computeCurrentVelocity(1000, maxFlingVelocity);
					float vX = tracker.getXVelocity();
					float vY = tracker.getYVelocity();

					if (Math.abs(vY) > minFlingVelocity || Math.abs(vX) > minFlingVelocity) {
						chartListener.onFling(view, -vX, -vY);
					}
					touchMode = TouchMode.MODE_NONE;
				} else if (touchMode == TouchMode.MODE_ONE_TOUCH) {
					// Only releases faster than a third of pressDuration count toward a double
					// tap; with a 500 ms long-press timeout that means under 166 ms. Slower
					// releases report a single tap at once.
					if (System.currentTimeMillis() - touchDownTime < pressDuration / 3) {
						tapCount++;
						if (tapCount == 1) {
							Handler h = new Handler();
							// The event is copied because the system may reuse the original; with
							// a 300 ms double-tap timeout, the second tap has 200 ms to arrive.
							h.postDelayed(new LongPressRunnable(this, view, MotionEvent.obtain(event)), ViewConfiguration.getDoubleTapTimeout() * 2 / 3);
						} else {
							tapCount = 0;
							chartListener.onDoubleTap(view, event.getX() + view.getScrollX(), event.getY() + view.getScrollY());
						}
						touchMode = TouchMode.MODE_NONE;
					} else {
						notifyTouch(view, 1, event);
						touchMode = TouchMode.MODE_NONE;
					}
				}

				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}

				chartListener.onTouchUp(view);

				if (dragListener != null && interceptMode != 3) {
					dragListener.onDragStateChanged(true);
				}

				break;
			// Covers cancel and any other single-pointer action; the pending long press is
			// cancelled only when a dragListener is set.
			default:
				// default: reset to null
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}

				if (dragListener != null) {
					pendingChkRunnable.cancel();
				}

				break;
			}
		} else if (event.getPointerCount() == 2) {

			float touchX0, touchX1, pivotX;

			// touchX0 is always the left finger, so the widths below are never negative.
			if (event.getX(0) <= event.getX(1)) {
				touchX0 = event.getX(0);
				touchX1 = event.getX(1);
			} else {
				touchX0 = event.getX(1);
				touchX1 = event.getX(0);
			}

			// The zoom baseline is taken once per pinch, and only when the fingers are more than
			// 100 px apart horizontally. zoomBase is the integer ratio of chartRect.innerWidth to
			// timeScale.barWidth, the number of bars shown.
			if (view instanceof ChartView && !pinchStarted && touchX1 - touchX0 > 100) {
				pinchStarted = true;
				zoomBase = ((ChartView) view).chartRect.innerWidth / ((ChartView) view).timeScale.barWidth;
				zoomStartX = touchX0;
				zoomEndX = touchX1;
			}

			pivotX = (touchX0 + touchX1) / 2;
			if (dragListener != null) {
				dragListener.onDragStateChanged(false);
			}

			touchMode = TouchMode.MODE_TWO_TOUCH;
			// Straight-line distance between the two fingers, compared with lastSpan to tell
			// spreading from pinching.
			double span = Math.sqrt(Math.pow(Math.abs(event.getX(0) - event.getX(1)), 2) + Math.pow(Math.abs(event.getY(0) - event.getY(1)), 2));

			switch (event.getAction()) {
			// Matches the pointer-down and pointer-up of pointer index 1, the second finger; the
			// down records the starting distance.
			case (MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)):
				lastSpan = span;
				break;
			case (MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)):
				touchMode = TouchMode.MODE_NONE;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!(view instanceof ChartView))
					return true;

				if (touchX1 - touchX0 < 100)
					return true;

				if (Math.abs(lastSpan - span) > touchSlop * 1) {
					// The target bar count scales the baseline by start width over current width:
					// a baseline of 50 bars, with fingers first 200 px and now 400 px apart, gives
					// 25, never below 1.
					int span2 = (int) ((zoomBase * (zoomEndX - zoomStartX)) / (touchX1 - touchX0));
					if (span2 < 1)
						span2 = 1;

					if (lastSpan < span) {
						// When the listener declines the zoom, the baseline is reset to the
						// chart's current bar count and finger positions.
						if (!chartListener.onZoomIn(view, pivotX, span2)) {
							zoomBase = ((ChartView) view).chartRect.innerWidth / ((ChartView) view).timeScale.barWidth;
							zoomStartX = touchX0;
							zoomEndX = touchX1;
						}
					} else if (lastSpan > span) {
						if (!chartListener.onZoomOut(view, pivotX, span2)) {
							zoomBase = ((ChartView) view).chartRect.innerWidth / ((ChartView) view).timeScale.barWidth;
							zoomStartX = touchX0;
							zoomEndX = touchX1;
						}
					}

					lastSpan = span;
				}
				break;
			}
		}

		return true;
	}

	public void notifyTouch(View v, int type, MotionEvent ev) {
		int[] viewLoc = new int[2];
		v.getLocationInWindow(viewLoc);
		// The scroll offset is added, as for the double tap. Only type 1, a single
		// tap, is dispatched.
		int x = (int) (ev.getX() + v.getScrollX()), y = (int) (ev.getY() + v.getScrollY());
		switch (type) {
		case 1:
			chartListener.onSingleTap(v, x, y);
			break;
		}
	}

	public OnDragStateListener dragListener;

	public void setDragListener(OnDragStateListener listener) {
		dragListener = listener;
	}

	public void setInterceptMode(int mode) {
		interceptMode = mode;
	}

}
