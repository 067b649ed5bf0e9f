/*
 * Lets touches on the layout pick a bar: when the chart reports a touched item, that index becomes
 * the selection and message 2 brings list and chart in line.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class LayoutTouchListener2 implements View.OnTouchListener {

    final ProfitLossFragment owner;

    LayoutTouchListener2(ProfitLossFragment profitLossFragment) {
        owner = profitLossFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (ProfitLossFragment.DEBUG) {
            Log.d(ProfitLossFragment.TAG, "layout onTouch");
        }
        // findTouchedItem gives -1 when no bar is hit, and then the selection is left as it was.
        int index = owner.trendChart.findTouchedItem(event);
        if (index != -1) {
            owner.selectedItemIndex = index;
            Message msg = owner.messageHandler.obtainMessage();
            msg.what = 2;
            owner.messageHandler.sendMessage(msg);
        }
        // The event is always passed on, and the chart's own result decides whether it counts as
        // consumed.
        return owner.trendChart.onTouchEvent(event);
    }
}
