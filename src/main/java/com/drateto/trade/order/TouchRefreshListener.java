package com.drateto.trade.order;

import android.view.MotionEvent;
import android.view.View;

class TouchRefreshListener implements View.OnTouchListener {

    final OrderFragment3 fragment;

    TouchRefreshListener(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Sends message 3 to handler11, the same message SetupChangeListener sends on success.
        this.fragment.handler11.sendEmptyMessage(3);
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
