/*
 * Cursor gesture handling for a TimeShareChart that reads and writes the chart's package-private
 * fields directly. onDown and onLongPress both act only on touches inside the combined rectangle
 * of the two panels, from the upper panel's top to the lower panel's bottom. They map the touch x
 * to an index in the chart's xPositions, store it in selectedIndex and request a redraw. The
 * crosshair is switched on or off by a long press.
 */
package com.drateto.widget;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.variable.utility.DimensionTextUtility;

/**
 * 時間分享圖加入量總圖游標手勢
 * 
 */
class ChartGestureListener2 extends GestureDetector.SimpleOnGestureListener {

    final TimeShareChart c;

    ChartGestureListener2(TimeShareChart chart) {
        this.c = chart;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Only while the crosshair is shown is downX recorded; onLongPress later compares it with
        // lastX.
        if (c.crosshairVisible) { // 在顯示十字游標時

            c.downX = (int) e.getX();
            int x = (int) e.getX();
            int y = (int) e.getY();

            // only react inside the chart area
            if ((c.xRanges[0][0] <= x) && (c.xRanges[0][1] >= x) && (c.yRanges[0][0] <= y) && (c.yRanges[1][1] >= y)) {

                // The first press inside the area only sets pressed and calls the callback with 0.
                // Later presses look for a point within one pixel of x, so a touch at 120 matches
                // a point drawn at 119, 120 or 121.
                if (true == c.pressed) {
                    for (int s = 0, length = c.xPositions.length; s < length; s++) {
                        if (c.xPositions[s] == x || c.xPositions[s] == x + 1 || c.xPositions[s] == x - 1) {
                            c.selectedIndex = s;
                            c.postInvalidate();
                            break;
                        }
                    }
                    return true;
                } else {
                    c.pressed = true;
                    c.callback.onValue(0);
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

        // The crosshair toggles only when the finger moved at most 5 dp between the down event and
        // the last move, so a drag that ends in a long press leaves it as it was.
        if (Math.abs(c.downX - c.lastX) <= DimensionTextUtility.scaleDp((Activity) c.context, 5)) {
            c.crosshairVisible = !c.crosshairVisible;
        }

        if (c.crosshairVisible) {
            int x = (int) e.getX();
            int y = (int) e.getY();
            if (c.count > 0) { // 有成交筆數時
                if ((c.xRanges[0][0] <= x) && (c.xRanges[0][1] >= x) && (c.yRanges[0][0] <= y) && (c.yRanges[1][1] >= y)) {
                    for (int s = 0, length = c.xPositions.length; s < length; s++) {
                        if (c.xPositions[s] == x) {
                            c.selectedIndex = s;
                            c.postInvalidate();
                            break;
                        } else if (c.xPositions[s] > x) { // select the last point left of the touch
                            // When the first point already lies right of x, nothing is chosen at s
                            // 0 and the scan goes on to the next point.
                            if (s - 1 > -1) {
                                c.selectedIndex = s - 1;
                                c.postInvalidate();
                                break;
                            }
                        }
                    }
                }
            } else {
                // With no data points there is nothing to mark, so the crosshair is hidden again.
                c.crosshairVisible = false;
            }
        }
        c.invalidate();

    }

}
