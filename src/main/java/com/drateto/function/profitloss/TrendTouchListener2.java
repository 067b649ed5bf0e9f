/*
 * Handles touches on the trend chart. When the chart reports a touched item, its index becomes
 * selectedTrendIndex and message 2, the fragment's msgRefresh value, goes to the fragment's
 * handler. Every event is still passed to the chart's own onTouchEvent, and that result is
 * returned.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class TrendTouchListener2 implements View.OnTouchListener {

    final FinancialRatioFragment fragment;

    TrendTouchListener2(FinancialRatioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (FinancialRatioFragment.DEBUG) Log.d(FinancialRatioFragment.TAG, "layout onTouch");

        int index = fragment.trendView.findTouchedItem(event);
        if (index != -1) {
            fragment.selectedTrendIndex = index;
            Message msg = fragment.handler.obtainMessage();
            msg.what = 2;
            fragment.handler.sendMessage(msg);
        }
        return fragment.trendView.onTouchEvent(event);
    }
}
