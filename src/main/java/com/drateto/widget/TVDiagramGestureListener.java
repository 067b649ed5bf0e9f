/*
 * Handles gestures on the chart, and changes chart state only when its data has a non-empty key
 * list. A long press toggles touching mode and records the touch x, and while touching, presses
 * and scrolls move touchX and redraw the chart. A confirmed single tap switches priceType between
 * its two values and marks the chart for rebuild, and a double tap only marks it for rebuild. The
 * single-tap and double-tap listeners fire whether or not there is data.
 */
package com.drateto.widget;

import android.support.v4.view.MotionEventCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;

class TVDiagramGestureListener extends GestureDetector.SimpleOnGestureListener {
  final TVDiagramNC chart;


  TVDiagramGestureListener(TVDiagramNC chart) {
    this.chart = chart;
  }

  @Override
  public boolean onDown(MotionEvent e) {

    // All three data checks are needed, because a null data, a null key list or an empty key list
    // each means there is nothing to point at.
    if (chart.data != null &&
        chart.data.keys != null &&
        chart.data.keys.size() != 0) {

      if (chart.touching) {
        // Pointer index 0 is the first finger, and its x is in the view's own coordinates.
        chart.touchX = MotionEventCompat.getX(e,0);
  
        // Keep the touch position inside the price region
        if (chart.touchX < chart.priceRegion.left) {
          chart.touchX = chart.priceRegion.left;
        } else if (chart.touchX > chart.priceRegion.right) {
          chart.touchX = chart.priceRegion.right;
        }
  
        chart.invalidate();
      }
    }

    // Returning true claims the gesture, so the tap, scroll and long-press callbacks that follow
    // are delivered.
    return true;
  }

  @Override
  public boolean onDoubleTap(MotionEvent e) {

    if (chart.doubleClickListener != null) {
      chart.doubleClickListener.onTap();
    }

    if (chart.data != null &&
        chart.data.keys != null &&
        chart.data.keys.size() != 0) {

      chart.needsRebuild = true;

    }

    return true;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent e) {
    if (chart.data != null &&
        chart.data.keys != null &&
        chart.data.keys.size() != 0) {

      if (chart.data != null) {
        // Any value other than PRICE_HIGH_LOW becomes PRICE_HIGH_LOW, so the two values alternate
        // on each tap.
        if(chart.priceType == TVDiagramNC.PriceType.PRICE_HIGH_LOW){
          chart.priceType = TVDiagramNC.PriceType.PRICE_UP_DOWN;
        } else {
          chart.priceType = TVDiagramNC.PriceType.PRICE_HIGH_LOW;
        }
        chart.needsRebuild = true;
        chart.invalidate();
      }

    if (chart.singleClickListener != null) {
      chart.singleClickListener.onAction();
    }
    } else {

    if (chart.singleClickListener != null) {
      chart.singleClickListener.onAction();
    }

    }

    return true;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    boolean consumed;
    if (chart.data != null &&
        chart.data.keys != null &&
        chart.data.keys.size() != 0) {


      if (chart.touching) {
        // Uses the latest move event, e2, rather than the event where the scroll began.
        chart.touchX = MotionEventCompat.getX(e2,0);
        chart.invalidate();

        consumed = true;
      } else {
        // Outside touching mode the default handler runs, and it returns false, so the scroll is
        // not consumed.
        consumed = super.onScroll(e1, e2, distanceX, distanceY);
      }

    } else {
      consumed = super.onScroll(e1, e2, distanceX, distanceY);
    }


    return consumed;
  }

  @Override
  public void onLongPress(MotionEvent e) {
    super.onLongPress(e);

    if (chart.data != null &&
        chart.data.keys != null &&
        chart.data.keys.size() != 0) {


      if (chart.data != null) {
        // Each long press flips touching, and moved is always its opposite. The listener therefore
        // receives true when touching has just ended and false when it has just begun.
        chart.touching = !chart.touching;
        if (chart.touching) {
          chart.touchX = MotionEventCompat.getX(e,0);
        }
        chart.moved = chart.touching ? false : true;
        if (chart.viewMoveListener != null) {
          chart.viewMoveListener.onToggled(chart.moved);
        }

        chart.invalidate();
      }
    }
  }
}
