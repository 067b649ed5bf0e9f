/*
 * Drives all three scroll views by hand. It consumes every touch, scrolls by the finger's
 * movement, moves the header and body horizontal scrolls together, and flings on release when the
 * speed passes the system minimum. The velocity tracker and the last touch point live in the
 * fragment; the tracker is obtained on the first event and recycled when a gesture ends.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

class ScrollTouchListener implements View.OnTouchListener {
  final IndexFundsFlowFragment owner;

  ScrollTouchListener(IndexFundsFlowFragment fragment) {
    this.owner = fragment;
  }

  public boolean onTouch(View view, MotionEvent event) {
    int x = (int)event.getX();
    int y = (int)event.getY();

    if (owner.velocityTracker == null) {
      owner.velocityTracker = VelocityTracker.obtain();
    }

    owner.velocityTracker.addMovement(event);

    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      owner.touchedView = view;
      owner.lastTouchX = x;
      owner.lastTouchY = y;
    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
      // A move from a view that gave no down event restarts from this point, so the first step is
      // zero rather than a jump.
      if (owner.touchedView != view) {
        owner.touchedView = view;
        owner.lastTouchX = x;
        owner.lastTouchY = y;
      }
      // Dragging the finger 30 px left gives dx = 30, which scrolls the content by +30 so it
      // follows the finger.
      int dx = owner.lastTouchX - x;
      int dy = owner.lastTouchY - y;
      owner.lastTouchX = x;
      owner.lastTouchY = y;

      if ((owner.touchedView == owner.headerScroll) || (owner.touchedView == owner.bodyScroll)) {
        // Both horizontal scrolls move by the same dx whichever one was touched, which keeps the
        // header columns over their data.
        owner.headerScroll.scrollBy(dx, 0);
        owner.bodyScroll.scrollBy(dx, 0);
      } else if (owner.touchedView == owner.verticalScroll) {
        owner.verticalScroll.scrollBy(0, dy);
      }
    }
    else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
      // The velocity is in pixels per second. It is negated for fling because a finger moving
      // right should move toward lower scroll positions.
      owner.velocityTracker.computeCurrentVelocity(1000);
      int xVelocity = (int)owner.velocityTracker.getXVelocity();
      int yVelocity = (int)owner.velocityTracker.getYVelocity();

      if (((owner.touchedView == owner.headerScroll) || (owner.touchedView == owner.bodyScroll)) && (Math.abs(xVelocity) > ViewConfiguration.get(owner.activity).getScaledMinimumFlingVelocity()))
      {
        owner.headerScroll.fling(-xVelocity);
        owner.bodyScroll.fling(-xVelocity);
      } else if ((owner.touchedView == owner.verticalScroll) && (Math.abs(yVelocity) > ViewConfiguration.get(owner.activity).getScaledMinimumFlingVelocity()))
      {
        owner.verticalScroll.fling(-yVelocity);
      }
      if (owner.velocityTracker != null) {
        // The tracker is recycled and cleared so the next gesture obtains a fresh one.
        owner.velocityTracker.recycle();
        owner.velocityTracker = null;
      }
      owner.touchedView = null;
    }

    return true;
  }
}
