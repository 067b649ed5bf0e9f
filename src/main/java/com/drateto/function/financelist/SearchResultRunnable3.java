/*
 * Runs on the adapter's handler after search replies. When four have been counted and loading is
 * false, it resets the counter and shows the no-match toast. Otherwise, if loading is false, or
 * four are counted with loading true, it shows the base popup, then sets loading and resets the
 * counter.
 */
package com.drateto.function.financelist;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.utility.ToastUtility;

class SearchResultRunnable3 implements Runnable {
    final SearchListManager adapter;

    SearchResultRunnable3(SearchListManager adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.lastIndex == 4 && !adapter.loading) {
            adapter.lastIndex = 0;
            ToastUtility.showMessage(adapter.activity, adapter.properties.getProperty("SEARCH_NO_MATCH_PRODUCT", ""));
        } else if (!adapter.loading || (adapter.lastIndex == 4 && adapter.loading)) {
            PopupWindowHelper.showBasePopup(adapter.activity, adapter.pageView, adapter.extras, SearchListManager.itemListener);
            adapter.loading = true;
            adapter.lastIndex = 0;
        }
    }
}
