/*
 * Touch listener for a news row that feeds every event to the row's GestureDetector and clears the
 * row's background when the touch ends, leaves or is cancelled.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ItemTouchListener implements View.OnTouchListener {
    private final NewsListAdapter3 adapter;
    private final View itemView;
    private final GestureDetector gesture;

    ItemTouchListener(NewsListAdapter3 adapter, View itemView, GestureDetector gesture) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.gesture = gesture;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_OUTSIDE || action == MotionEvent.ACTION_CANCEL) {
            this.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
        // The detector's result decides whether the row keeps receiving this gesture.
        return this.gesture.onTouchEvent(motionEvent);
    }
}
