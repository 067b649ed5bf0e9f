/*
 * Selects the left warrant sub-tab (index 0, code "C"). If the shared adapter has no search list
 * yet, it clears the adapter and sends a query. Otherwise it switches the adapter back to the
 * cached search list and scrolls to the top.
 */
package com.drateto.function.financelist;

import android.view.View;

class WarrantLeftClickListener implements View.OnClickListener {
    final InterrelatedView owner;

    WarrantLeftClickListener(InterrelatedView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        if (owner.warrantSubTabIndex != 0) {
            owner.handler.removeCallbacksAndMessages(null);
            owner.dismissProgress();
            owner.tabCode = "C";
            owner.warrantSubTabIndex = 0;
            // Message 3 redraws the sub-tab backgrounds for the new index.
            owner.handler.sendEmptyMessage(3);
            if (owner.futureAdapter.getSearchList() == null) {
                // setData(null, true) followed by message 5 empties the visible warrant rows
                // before the query goes out.
                owner.futureAdapter.setData(null, true);
                owner.handler.sendEmptyMessage(5);
                owner.requestData();
            } else {
                // Resets the scroll position, then shows the cached rows without a new query.
                owner.activity.runOnUiThread(new WarrantLeftScrollRunnable(this));
                owner.futureAdapter.setUseSearchList(true);
                owner.handler.sendEmptyMessage(5);
            }
        }
    }
}
