/*
 * Handles touches on the trend chart. A hit, meaning an index other than -1, becomes
 * selectedChartIndex and posts what 2 to uiHandler. The return value comes from the chart's own
 * onTouchEvent.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class TrendTouchListener implements View.OnTouchListener {
    final ProfitAbilityFragment owner;
    TrendTouchListener(ProfitAbilityFragment fragment) { owner = fragment; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (ProfitAbilityFragment.debug)
            Log.d(ProfitAbilityFragment.logTag, "layout onTouch");

        int index = owner.trendChart.findTouchedItem(event);
        if (index != -1) {
            owner.selectedChartIndex = index;
            Message msg = owner.uiHandler.obtainMessage();
            msg.what = 2;
            owner.uiHandler.sendMessage(msg);
        }
        return owner.trendChart.onTouchEvent(event);
    }
}
