/*
 * Touch listener that passes each event to the given GestureDetector; it returns the detector's
 * result, so events the detector ignores keep their normal view handling.
 */
package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class DetectorTouchListenerB implements View.OnTouchListener {

    final AlertNotificationFragment host;
    final GestureDetector detector;

    DetectorTouchListenerB(AlertNotificationFragment host, GestureDetector detector) {
        this.host = host;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
