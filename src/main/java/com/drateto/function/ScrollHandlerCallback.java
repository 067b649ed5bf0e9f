/*
 * Settles the second tab's scroll position for later restore. It handles messages that
 * ScrollTouchListener3 posts with the touched view, compares the view's offset with
 * fragment.scrollY and re-posts itself 1 ms later whenever the two differ. Messages with any other
 * what value are ignored.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScrollHandlerCallback implements Handler.Callback {
    final ScrollTouchListener3 touchListener;

    ScrollHandlerCallback(final ScrollTouchListener3 touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean handleMessage(Message msg) {
        View view = (View) msg.obj;
        // Keeps polling until the scroll offset stops changing, remembering the latest offset.
        if (msg.what == touchListener.scrollMessageId) {
            if (touchListener.fragment.scrollY != view.getScrollY()) {
                Message message = touchListener.scrollHandler.obtainMessage(touchListener.scrollMessageId, view);
                touchListener.scrollHandler.sendMessageDelayed(message, 1);
                touchListener.fragment.scrollY = view.getScrollY();
            }
        }
        // Returning true tells Handler that this callback has handled the message.
        return true;
    }
}
