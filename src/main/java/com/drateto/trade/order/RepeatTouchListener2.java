/*
 * Gives press-and-hold repeat on the target fragment. A press starts a daemon Timer that runs
 * MessageTimerTask with code 1 after 500 ms and then every 250 ms, and a release stops it. The
 * timer and the press time are kept on the target so later events can reach them.
 */
package com.drateto.trade.order;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

public class RepeatTouchListener2 implements View.OnTouchListener
{
    final AbstractOrderFragment target;

    protected RepeatTouchListener2(AbstractOrderFragment target) {
        this.target = target;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A timer left from an earlier press is cancelled and dropped before the new one
                // starts, so repeats from that press stop.
                if (this.target.timer != null) {
                    this.target.timer.cancel();
                }

                if (this.target.timer != null) {
                    this.target.timer.purge();
                }

                this.target.timer = null;
                this.target.timer = new Timer(true);
                this.target.timer.schedule(new MessageTimerTask(this.target, 1), 500L, 250L);
                this.target.lastPressTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                if (this.target.timer != null) {
                    this.target.timer.cancel();
                }

                if (this.target.timer != null) {
                    this.target.timer.purge();
                }

                this.target.timer = null;
                // A release within 250 ms of the press counts as a tap and adds one step through
                // onAddClick. For example, down at 0 ms and up at 180 ms adds one step, before the
                // first repeat at 500 ms.
                if (System.currentTimeMillis() - this.target.lastPressTime < 250L) {
                    this.target.onAddClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:
            default:
                break;
            case MotionEvent.ACTION_CANCEL:
                this.target.timer.cancel();
                this.target.timer.purge();
                this.target.timer = null;
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
