/*
 * Handles touches on the profit-rate chart. If the touch hits an item, that index becomes
 * selectedChartIndex and a message with what 2 goes to uiHandler. The chart's own onTouchEvent
 * then decides whether the event is consumed.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class ProfitRateTouchListener implements View.OnTouchListener {
    final ProfitAbilityFragment owner;
    ProfitRateTouchListener(ProfitAbilityFragment fragment) { owner = fragment; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (ProfitAbilityFragment.debug)
            Log.d(ProfitAbilityFragment.logTag, "layout onTouch");

        int index = owner.profitRateChart.findTouchedItem(event);
        // findTouchedItem returns -1 for a miss, so a miss keeps the previous selection.
        if (index != -1) {
            owner.selectedChartIndex = index;
            Message msg = owner.uiHandler.obtainMessage();
            msg.what = 2;
            owner.uiHandler.sendMessage(msg);
        }
        return owner.profitRateChart.onTouchEvent(event);
    }
}
