package com.drateto.function.profitloss;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch on the collateralChart of SpNewLoanFragment: a hit bar becomes the selected row, then message 2 scrolls
 * the list to it and highlights the bar.
 */
class MidPaneTouchListener implements View.OnTouchListener {
    final SpNewLoanFragment fragment;

    MidPaneTouchListener(SpNewLoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int index = fragment.collateralChart.findTouchedItem(event);
        if (index != -1) {
            fragment.selectedIndex = index;
        }
        fragment.handler.sendEmptyMessage(2);
        return fragment.collateralChart.onTouchEvent(event);
    }
}
