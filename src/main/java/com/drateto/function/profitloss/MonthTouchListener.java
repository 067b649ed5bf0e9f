/*
 * Lets a tap on the year chart pick a month: a hit updates the fragment's selected index, every
 * event posts a redraw, and the chart still receives the event.
 */
package com.drateto.function.profitloss;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class MonthTouchListener implements View.OnTouchListener {
    final PortfolioMonthFragment fragment;

    MonthTouchListener(PortfolioMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (PortfolioMonthFragment.debug) {
            Log.d(PortfolioMonthFragment.TAG, "layout onTouch");
        }

        int index = this.fragment.yearWheel.findTouchedItem(event);

        // findTouchedItem returns -1 on a miss, which keeps the previous selection.
        if (index != -1) {
            this.fragment.selectedIndex = index;
        }

        this.fragment.uiHandler.sendEmptyMessage(0);

        return this.fragment.yearWheel.onTouchEvent(event);
    }
}
