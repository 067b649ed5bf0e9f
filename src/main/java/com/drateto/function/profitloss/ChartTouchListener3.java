/*
 * Forwards touches to the month chart. A touch that lands on a bar records that bar as the
 * fragment's selection, and refresh message 0 is always queued.
 */
package com.drateto.function.profitloss;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class ChartTouchListener3 implements View.OnTouchListener {

    final MonthlyIncomeFragment host;

    ChartTouchListener3(MonthlyIncomeFragment host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (MonthlyIncomeFragment.DEBUG) Log.d(MonthlyIncomeFragment.TAG, "layout onTouch");
        int index = host.monthChartView.findTouchedItem(event);
        // A result of -1 means no bar was hit, so the previous selection is kept.
        if (index != -1) {
            host.selectedBarIndex = index;
        }
        host.handler.sendEmptyMessage(0);
        // The chart's own touch handling decides whether the event is consumed.
        return host.monthChartView.onTouchEvent(event);
    }

}
