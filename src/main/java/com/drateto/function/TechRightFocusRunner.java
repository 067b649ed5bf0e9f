/*
 * Posted by TimeScaleEventListener.moveRight; logs a debug line, then makes the chart's right-hand
 * view focusable again and focuses it.
 */
package com.drateto.function;

import android.util.Log;

class TechRightFocusRunner implements Runnable {
    final TimeScaleEventListener outer;

    TechRightFocusRunner(TimeScaleEventListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        Log.d("TVTechniqueDiagram", " in tech rihgt");
        outer.outer.techRightView.setFocusable(true);
        outer.outer.techRightView.requestFocus();
    }
}
