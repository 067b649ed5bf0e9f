/*
 * A message item can be dragged sideways by scrolling its content. On release the scroll goes to
 * settleSwipe, and the touch counts as a tap only if it never moved more than 20 pixels. Position
 * and tap state live in the popup's fields.
 */
package com.drateto.securities.message;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

class SwipeTouchListener implements View.OnTouchListener {
    final ActiveMessagePopup owner;

    SwipeTouchListener(ActiveMessagePopup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (owner.velocityTracker == null) {
            owner.velocityTracker = VelocityTracker.obtain();
        }
        owner.velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.downX = (int) event.getX();
                owner.downY = (int) event.getY();
                owner.lastX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) (owner.lastX - event.getX());
                // The item follows the finger only while scrollX is not negative, and lastX
                // advances only when it does.
                if (v.getScrollX() >= 0) {
                    v.scrollBy(moveX, 0);
                    owner.lastX = (int) event.getX();
                }

                float dX = Math.abs(owner.downX - event.getX());
                float dY = Math.abs(owner.downY - event.getY());
                if (dX > 20 || dY > 20) {
                    owner.swipeAllowed = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Settling runs first, so a tap that scrolled slightly snaps back before
                // onItemClicked.
                owner.settleSwipe(v);

                if (owner.swipeAllowed) {
                    owner.onItemClicked(v);
                }
                owner.swipeAllowed = true;
                break;
        }
        return true;
    }
}
