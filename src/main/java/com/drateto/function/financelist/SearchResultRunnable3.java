package com.drateto.function.financelist;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.utility.ToastUtility;

/**
 * Runs on the adapter's handler after lookup answers arrive.
 */
class SearchResultRunnable3 implements Runnable {
    final SearchListManager adapter;

    SearchResultRunnable3(SearchListManager adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Four answers and no hit: report no match and reset the count.
        if (adapter.retryCount == 4 && !adapter.resultReceived) {
            adapter.retryCount = 0;
            ToastUtility.showMessage(adapter.context, adapter.properties.getProperty("SEARCH_NO_MATCH_PRODUCT", ""));
        } else if (!adapter.resultReceived || (adapter.retryCount == 4 && adapter.resultReceived)) {
            PopupWindowHelper.showSearchResultPopup(adapter.context, adapter.fragment, adapter.bundle, SearchListManager.pendingCallback);
            adapter.resultReceived = true;
            adapter.retryCount = 0;
        }
    }
}
