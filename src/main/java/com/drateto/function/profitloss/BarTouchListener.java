/*
 * Touch on the open/close chart: a bar hit by the touch becomes the fragment's selectedIndex, then
 * message 2 brings the list and chart in line.
 */
package com.drateto.function.profitloss;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class BarTouchListener implements View.OnTouchListener {
    final CorpFragment fragment;

    BarTouchListener(CorpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (fragment.DEBUG) {
            Log.d(fragment.TAG, "layout onTouch");
        }

        int touchedIndex = fragment.chartView.findTouchedItem(motionEvent);
        if (touchedIndex != -1) {
            fragment.selectedIndex = touchedIndex;
        }
        fragment.handler.sendEmptyMessage(2);

        // The chart still receives the event, and its result decides whether the touch is
        // consumed.
        return fragment.chartView.onTouchEvent(motionEvent);
    }
}
