/*
 * Selects the right warrant sub-tab (index 1, code "D"). If the shared adapter has no interrelated
 * list yet, it clears the adapter with the false flag and sends a query. Otherwise it switches to
 * the cached list and scrolls to the top.
 */
package com.drateto.function.financelist;

import android.view.View;

class WarrantRightClickListener implements View.OnClickListener {
    final InterrelatedView owner;

    WarrantRightClickListener(InterrelatedView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        if (owner.warrantSubTabIndex != 1) {
            owner.handler.removeCallbacksAndMessages(null);
            owner.dismissProgress();
            owner.tabCode = "D";
            owner.warrantSubTabIndex = 1;
            // Message 3 redraws the sub-tab backgrounds for the new index.
            owner.handler.sendEmptyMessage(3);
            if (owner.futureAdapter.getInterrelatedList() == null) {
                // The false flag and message 5 empty the visible warrant rows before querying.
                owner.futureAdapter.setData(null, false);
                owner.handler.sendEmptyMessage(5);
                owner.requestData();
            } else {
                // Cached rows are shown again without a query after the scroll resets.
                owner.activity.runOnUiThread(new WarrantRightScrollRunnable(this));
                owner.futureAdapter.setUseSearchList(false);
                owner.handler.sendEmptyMessage(5);
            }
        }
    }
}
