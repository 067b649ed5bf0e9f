/*
 * Forwards every touch event on its view to the supplied GestureDetector and returns the
 * detector's verdict as the consumed flag; unconsumed events go on to the view.
 */
package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class DetectorTouchListenerC implements View.OnTouchListener {

    final AlertNotificationFragment host;
    final GestureDetector detector;

    DetectorTouchListenerC(AlertNotificationFragment host, GestureDetector detector) {
        this.host = host;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
