package com.drateto.function.profitloss;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch on the ratioChart of SpNewLoanFragment: a hit bar becomes the selected row, then message 2 scrolls
 * the list to it and highlights the bar.
 */
class RightPaneTouchListener implements View.OnTouchListener {
    final SpNewLoanFragment fragment;

    RightPaneTouchListener(SpNewLoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int index = fragment.ratioChart.findTouchedItem(event);
        if (index != -1) {
            fragment.selectedIndex = index;
        }
        fragment.handler.sendEmptyMessage(2);
        return fragment.ratioChart.onTouchEvent(event);
    }
}
