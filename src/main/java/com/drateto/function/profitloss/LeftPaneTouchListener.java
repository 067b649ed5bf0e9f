package com.drateto.function.profitloss;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch on the marginChart of SpNewLoanFragment: a hit bar becomes the selected row, then message 2 scrolls
 * the list to it and highlights the bar.
 */
class LeftPaneTouchListener implements View.OnTouchListener {
    final SpNewLoanFragment fragment;

    LeftPaneTouchListener(SpNewLoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int index = fragment.marginChart.findTouchedItem(event);
        if (index != -1) {
            fragment.selectedIndex = index;
        }
        fragment.handler.sendEmptyMessage(2);
        return fragment.marginChart.onTouchEvent(event);
    }
}
