/*
 * Handler that runs a MarqueeTextView's steps on its thread. Each message code starts one step of
 * the marquee: prepare the text, begin the first scroll, or scroll again.
 */
package com.drateto.widget;

import android.os.Handler;
import android.os.Message;

class MarqueeHandler extends Handler {

    final MarqueeTextView marquee;

    MarqueeHandler(MarqueeTextView ma) {
        this.marquee = ma;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The codes match MarqueeTextView's messagePrepare, messageScroll and messageRestart
        // constants; any other code, including messageStop, is ignored.
        switch (msg.what) {
            case 9001:
                marquee.prepareMarquee();
                break;
            case 9002:
                marquee.beginScroll();
                break;
            case 9003:
                marquee.scrollAgain();
                break;
            default:
                break;
        }
    }
}
