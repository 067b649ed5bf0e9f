/*
 * Decides the outcome of an interrelated search from the adapter's shared state when the handler
 * runs it. After four answers with no match, it shows the no-match toast and resets the counter.
 * When no match has been flagged yet, or all four answers have arrived with a match, it opens the
 * full popup, sets hasMatch and resets the counter.
 */
package com.drateto.function.financelist;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.utility.ToastUtility;

class SearchResultRunnable implements Runnable {
    final SearchResultAdapter adapter;

    SearchResultRunnable(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.requestCount == 4 && !adapter.hasMatch) {
            adapter.requestCount = 0;
            ToastUtility.showToast(adapter.searchView.activity, adapter.searchView.labels.getProperty("SEARCH_NO_MATCH_PRODUCT", ""));
        } else if (!adapter.hasMatch || adapter.requestCount == 4 && adapter.hasMatch) {
            PopupWindowHelper.showFullPopup(adapter.searchView.activity, adapter.searchView.quoteSource, adapter.searchView.arguments, adapter.searchView.itemListener);
            adapter.hasMatch = true;
            adapter.requestCount = 0;
        }
    }
}
