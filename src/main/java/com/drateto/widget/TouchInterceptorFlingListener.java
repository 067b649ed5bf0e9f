/*
 * Handles a fling while an item is being dragged. A rightward fling faster than 1000 pixels per
 * second that is released past two thirds of the drag view's drawing-rect right edge stops the
 * drag, reports the drag position to the remove listener and calls setDragging(true). Any fling
 * during a drag is consumed, and without a drag view it is not.
 */
package com.drateto.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

class TouchInterceptorFlingListener extends GestureDetector.SimpleOnGestureListener {
    final TouchInterceptor interceptor;
    TouchInterceptorFlingListener(TouchInterceptor interceptor){
        this.interceptor = interceptor;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;
        if (interceptor.dragView != null) {
            if (velocityX > 1000) {
                Rect r = interceptor.dragRect;
                // getDrawingRect fills the shared dragRect in place, and r.right is the scroll x
                // plus the view width. With width 300 and no scroll, the release x must exceed
                // 200.
                interceptor.dragView.getDrawingRect(r);
                if (e2.getX() > r.right * 2 / 3) {
                    // fast fling right with release near the right edge of the screen
                    interceptor.stopDrag();
                    interceptor.removeListener.onRemove(interceptor.dragPosition);
                    interceptor.setDragging(true);
                }

                // flinging the item to the left will do nothing
            }
            result = true;
        }
        return result;
    }
}
