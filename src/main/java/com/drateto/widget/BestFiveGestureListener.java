/*
 * Turns touch gestures on a BestFiveView into scrolling of its price rows and buy or sell taps.
 * onDown records where the press began and whether it lies inside the five-row band below the top
 * area. onScroll and onFling then move the view's shared scrollOffset, but only while tenPriceMode
 * is on. A confirmed single tap is mapped to a row and a half of the view, and the matching price
 * string goes to buySellListener. Double taps are forwarded to doubleClickListener.
 */
package com.drateto.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import com.drateto.variable.object.AppState;

class BestFiveGestureListener
	extends
	GestureDetector.SimpleOnGestureListener {
    final BestFiveView view;

    /**
     * Set on every onDown, and gates scrolling and flinging, so a drag that starts outside the
     * five rows never moves them.
     */
    private boolean pressInRange = false;
    /**
     * Y of the last handled event, so each onScroll adds only the movement since the previous
     * call.
     */
    private float lastY;

    BestFiveGestureListener(BestFiveView view) {
	super();
	this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
	// An over-scrolled scroller refuses the new press; otherwise a running fling is stopped so the
	// finger takes over.
	if (view.scroller.isOverScrolled()) {
	    return false;
	} else {
	    view.scroller.abortAnimation();
	}

	lastY = e.getY();
	// With topHeight 100 and rowHeight 40, only presses with 100 < y < 300 count.
	if (lastY > view.topHeight
		&& lastY < view.topHeight + 5 * view.rowHeight) {
	    pressInRange = true;
	} else {
	    pressInRange = false;
	}
	return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
	    float distanceX, float distanceY) {
	if (pressInRange && view.tenPriceMode) {
	    view.scrollOffset += (e2.getY() - lastY);
	    // The offset is clamped to the range from minus five rows to 0, e.g. rowHeight 40 gives
	    // -200..0, so -190 dragged by -30 becomes -200.
	    if (view.scrollOffset > 0) {
		view.scrollOffset = 0;
	    } else if (view.scrollOffset < -view.rowHeight * 5.0f) {
		view.scrollOffset = -view.rowHeight * 5.0f;
	    }

	    lastY = e2.getY();
	    view.invalidate();
	}

	return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
	    float velocityX, float velocityY) {
	if (pressInRange && view.tenPriceMode) {

	    // Flings vertically from the current offset within the same -5 rows..0 bounds, allowing 50
	    // px of overscroll; velocityY is cast before scaling, so 1000.7 becomes 666.
	    view.scroller.fling(0, (int) view.scrollOffset, (int) velocityX,
		    (int) velocityY * 2 / 3, 0, 0,
		    -(int) (view.rowHeight * 5.0f), 0, 0, 50);
	    view.invalidate();
	    return true;
	} else {
	    // Presses outside the band or outside tenPriceMode fall back to default fling handling.
	    return super.onFling(e1, e2, velocityX, velocityY);
	}
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
	if (view.doubleClickListener != null) {
	    view.doubleClickListener.onDoubleTap();
	}
	return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
	if (view.buySellListener != null) {
	    final float x = e.getX(0);
	    final float y = e.getY(0);

	    // In this mode the rows are fixed: the first row below topHeight is row 0, and the four
	    // rows after it are rows 1 to 4.
	    if (AppState.showMode == 3) {
		if (x >= 0
			&& x <= view.viewWidth
			&& y >= view.topHeight
			&& y < view.topHeight + view.rowHeight) {
		    // Left half means buy and right half means sell; if the price lookup throws, the
		    // listener gets null instead.
		    if (x < view.viewWidth / 2) {
			try {
			    view.buySellListener.onLeftClick(
				    view.item,
				    0,
				    view.buyPriceStrings[0]);
			} catch (Exception ex) {
			    view.buySellListener.onLeftClick(
				    view.item,
				    0,
				    null);
			}
		    } else {
			try {
			    view.buySellListener.onRightClick(
				    view.item,
				    0,
				    view.sellPriceStrings[0]);
			} catch (Exception ex) {
			    view.buySellListener.onRightClick(
				    view.item,
				    0,
				    null);
			}
		    }
		} else {
		    // With topHeight 100 and rowHeight 40, y = 175 matches i = 0 (140..180), so row 1 is
		    // reported.
		    for (int i = 0; i < 4; i++) {
			if (x >= 0
				&& x <= view.viewWidth
				&& y >= view.topHeight + view.rowHeight
					* (i + 1)
				&& y < view.topHeight
					+ view.rowHeight * (i + 2)) {
			    if (x < view.viewWidth / 2) {
				try {
				    view.buySellListener.onLeftClick(
					    view.item,
					    i + 1,
					    view.buyPriceStrings[i + 1]);
				} catch (Exception ex) {
				    view.buySellListener.onLeftClick(
					    view.item,
					    i + 1,
					    null);
				}
			    } else {
				try {
				    view.buySellListener.onRightClick(
					    view.item,
					    i + 1,
					    view.sellPriceStrings[i + 1]);
				} catch (Exception ex) {
				    view.buySellListener.onRightClick(
					    view.item,
					    i + 1,
					    null);
				}
			    }
			}
		    }
		}
	    } else {
		// The row bounds start at scrollOffset, so scrolling shifts them; with scrollOffset -60
		// and rowHeight 40, rows 0..2 span -60..-20, -20..20 and 20..60.
		float[] top = new float[view.rowCount];
		float[] bottom = new float[view.rowCount];
		top[0] = view.scrollOffset;
		bottom[0] = top[0] + view.rowHeight;
		for (int i = 1; i < view.rowCount; i++) {
		    top[i] = bottom[i - 1];
		    bottom[i] = top[i] + view.rowHeight;
		}

		// Taps are accepted anywhere across the ten rows below topHeight; offsetY = 30 with the
		// bounds above selects row 2.
		if (x >= 0
			&& x <= view.viewWidth
			&& y >= view.topHeight
			&& y < view.topHeight + view.rowHeight * 10.0f) {
		    int row = -1;
		    final float offsetY = y - view.topHeight;
		    for (int i = 0; i < view.rowCount; i++) {
			if (offsetY >= top[i] && offsetY < bottom[i]) {
			    row = i;
			    break;
			}
		    }

		    if (row >= 0) {
			// The price comes from the hit row, while the row argument passed is 0.
			if (x < view.viewWidth / 2) {
			    try {
				view.buySellListener.onLeftClick(
					view.item,
					0,
					view.buyPriceStrings[row]);
			    } catch (Exception ex) {
				view.buySellListener.onLeftClick(
					view.item,
					0,
					null);
			    }
			} else {
			    try {
				view.buySellListener.onRightClick(
					view.item,
					0,
					view.sellPriceStrings[row]);
			    } catch (Exception ex) {
				view.buySellListener.onRightClick(
					view.item,
					0,
					null);
			    }
			}
		    }
		}
	    }
	}

	// Taps are consumed whether or not a listener is set.
	return true;
    }
}
