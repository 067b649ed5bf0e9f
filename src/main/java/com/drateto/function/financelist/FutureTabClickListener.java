/*
 * Switches the popup to the future tab (index 0, query code "A"). It sends a query only when the
 * shared list adapter holds no current list.
 */
package com.drateto.function.financelist;

import android.view.View;

class FutureTabClickListener implements View.OnClickListener {
    final InterrelatedView owner;

    FutureTabClickListener(InterrelatedView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        if (owner.currentTab != 0) {
            // Flushing the queue first drops any pending delayed hide or data message from the
            // previous tab. The hide request below is then queued after the flush.
            owner.handler.removeCallbacksAndMessages(null);
            owner.dismissProgress();
            owner.currentTab = 0;
            owner.tabCode = "A";
            owner.handler.sendEmptyMessage(2);
            if (owner.futureAdapter.getCurrentList() == null) {
                owner.requestData();
            }
        }
    }
}
