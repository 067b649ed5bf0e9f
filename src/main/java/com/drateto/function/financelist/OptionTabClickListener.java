/*
 * Switches the popup to the option tab (index 1, query code "B"). A query is sent only while the
 * option adapter's getExtras returns null, so a loaded result is reused.
 */
package com.drateto.function.financelist;

import android.view.View;

class OptionTabClickListener implements View.OnClickListener {
    final InterrelatedView owner;

    OptionTabClickListener(InterrelatedView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        if (owner.currentTab != 1) {
            // The flush drops any pending message from the previous tab before the immediate hide
            // is queued.
            owner.handler.removeCallbacksAndMessages(null);
            owner.dismissProgress();
            owner.currentTab = 1;
            owner.tabCode = "B";
            owner.handler.sendEmptyMessage(2);
            if (owner.optionAdapter.getExtras() == null) {
                owner.requestData();
            }
        }
    }
}
