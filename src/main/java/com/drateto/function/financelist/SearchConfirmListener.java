/*
 * Switches the search view to tab 3 on confirm. The record content is created on first use,
 * pending handler messages are dropped, progress is hidden, the keyboard is closed, and messages
 * 10 and 2 are sent. A search request goes out only while the record list has no items, and
 * tapping while already on tab 3 does nothing.
 */
package com.drateto.function.financelist;

import android.view.View;

import com.drateto.function.util.AppHelper;

class SearchConfirmListener implements View.OnClickListener {
    final CommonSearchView searchView;

    SearchConfirmListener(CommonSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        if (searchView.recordContentLayout == null)
            searchView.initRecordContent();

        if (searchView.currentTab != 3) {
            searchView.messageHandler.removeCallbacksAndMessages(null);
            searchView.hideProgressNow();
            searchView.messageHandler.sendEmptyMessage(10);
            AppHelper.hideSoftKeyboard(searchView.activity, v);
            searchView.currentTab = 3;
            searchView.messageHandler.sendEmptyMessage(2);

            if (searchView.recordAdapter.getItems() == null) {
                searchView.sendSearchRequest();
            }
        }
    }
}
