/*
 * Switches to the warrant tab (index 2). It decides whether a query is needed from what the shared
 * adapter already holds for the selected sub-tab.
 */
package com.drateto.function.financelist;

import android.view.View;

class WarrantTabClickListener implements View.OnClickListener {
    final InterrelatedView owner;

    WarrantTabClickListener(InterrelatedView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        if (owner.currentTab != 2) {
            owner.currentTab = 2;
            owner.handler.removeCallbacksAndMessages(null);
            owner.dismissProgress();
            // Message 2 also redraws the sub-tab backgrounds, because currentTab is already 2.
            owner.handler.sendEmptyMessage(2);
            // With no current list, the query is sent with code C. Otherwise the code follows
            // warrantSubTabIndex, and a query runs only if that sub-tab's list is empty.
            if (owner.futureAdapter.getCurrentList() == null) {
                owner.tabCode = "C";
                owner.requestData();
            } else if (owner.warrantSubTabIndex == 0) {
                if (owner.futureAdapter.getSearchList() == null) {
                    owner.tabCode = "C";
                    owner.requestData();
                }
            } else if (owner.futureAdapter.getInterrelatedList() == null) {
                owner.tabCode = "D";
                owner.requestData();
            }
        }
    }
}
