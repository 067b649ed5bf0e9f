/*
 * Turns touches on the dividend chart into a list selection: a hit bar index becomes
 * selectedIndex, and every touch posts message 0 so the list scrolls to that row.
 */
package com.drateto.function.profitloss;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class ChartTouchListener2 implements View.OnTouchListener
{
    final DividendFragment owner;
    ChartTouchListener2(DividendFragment host)
    {
        this.owner = host;
    }

    public boolean onTouch(View view, MotionEvent event)
    {
        if (DividendFragment.DEBUG) Log.d(DividendFragment.TAG, "layout onTouch");
        int index = this.owner.chartView.findTouchedItem(event);
        // -1 means no bar was hit, so the previous selection is kept.
        if (index != -1)
        {
            owner.selectedIndex = index;
        }
        this.owner.handler.sendEmptyMessage(0);

        return this.owner.chartView.onTouchEvent(event);
    }
}
