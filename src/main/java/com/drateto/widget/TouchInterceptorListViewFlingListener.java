package com.drateto.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Handles a fling while a list item is being dragged. A rightward fling faster than 1000 pixels
 * per second that is released past two thirds of the drag view's drawing-rect right edge stops the
 * drag, passes the drag position to onDelete and calls setDragging(true). Any fling during a drag
 * is consumed, and without a drag view it is not.
 */
class TouchInterceptorListViewFlingListener extends GestureDetector.SimpleOnGestureListener {
    final TouchInterceptorListView listView;
    TouchInterceptorListViewFlingListener(TouchInterceptorListView listView){
        this.listView = listView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;
        if (listView.dragView != null) {
            if (velocityX > 1000) {
                Rect r = listView.dragRect;
                // getDrawingRect fills the shared dragRect in place, and r.right is the scroll x
                // plus the view width. With width 300 and no scroll, the release x must exceed
                // 200.
                listView.dragView.getDrawingRect(r);
                if (e2.getX() > r.right * 2 / 3) {
                    // fast fling right with release near the right edge of the screen

                    listView.stopDrag();
                    listView.removeListener.onDelete(listView.dragPosition);
                    listView.setDragging(true);
                }

                // flinging the item to the left will do nothing
            }
            result = true;
        }
        return result;
    }
}
