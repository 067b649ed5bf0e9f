/*
 * Starts scroll-offset tracking when a finger lifts from the second tab's ScrollView: on ACTION_UP
 * it posts the touched view, 5 ms later, to a Handler whose ScrollHandlerCallback polls the offset
 * until it settles.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener3 implements View.OnTouchListener {
    final ExcludeDrcCalculatorFragment fragment;

    ScrollTouchListener3(final ExcludeDrcCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    Handler scrollHandler;
    int scrollMessageId = -9983761;

    {
        scrollHandler = new Handler(new ScrollHandlerCallback(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                Message message = scrollHandler.obtainMessage(scrollMessageId, v);
                scrollHandler.sendMessageDelayed(message, 5);
                break;
        }
        // Returning false leaves the touch to the ScrollView itself, so scrolling and flinging
        // still work.
        return false;
    }
}
