package com.drateto.function.financelist;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.ExtendedInfo;
import com.drateto.variable.utility.ToastUtility;

/**
 * Handles one of the four interrelated queries that SearchResultAdapter sends; keyword holds the
 * query type, A to D. Every answer or close increments the adapter's shared requestCount.
 * resultRunnable is posted to the adapter's handler when an answer has items, or when the fourth
 * answer arrives with no match yet.
 */
class SearchRequestCallback implements ResponseHandler {
    final SearchResultAdapter adapter;
    final String keyword;

    SearchRequestCallback(SearchResultAdapter adapter, String keyword) {
        this.adapter = adapter;
        this.keyword = keyword;
    }

    @Override
    public void onMessage(ResponsePacket value) {
        adapter.requestCount++;
        if (value.code == 0 && value.errorCode == 0) {
            ExtendedInfo item = null;
            try {
                // Type B answers use the plain extended-info parser, and the other types use the
                // flagged parser with true. A parse exception leaves item null, so that answer
                // counts as empty.
                if (keyword.equals("B")) {
                    item = ParserTelegram.parseExtendedInfo(new String(value.payload));
                } else {
                    item = ParserTelegram.parseExtendedInfoFlagged(
                            new String(value.payload), true);
                }
            } catch (Exception ex) {
                ex.getStackTrace();
            }

            if (item != null && item.items != null) {
                if (item.items.size() > 0) {
                    // When the fourth answer has items, hasMatch is set first, so the runnable
                    // shows results and the no-match post below is skipped.
                    if (adapter.requestCount == 4)
                        adapter.hasMatch = true;
                    adapter.handler.post(adapter.resultRunnable);
                }
            }
        } else {
            ToastUtility.showToast(adapter.searchView.activity, value.topic);
        }
        // For example, with four empty answers the fourth sees a count of 4 and hasMatch false, so
        // it posts once and the runnable shows the no-match toast.
        if (!adapter.hasMatch && adapter.requestCount == 4)
            adapter.handler.post(adapter.resultRunnable);
    }

    @Override
    public void onClose() {
        // A closed request still counts as an answer, so a timeout does not stop the counter from
        // reaching 4.
        adapter.requestCount++;
        if (!adapter.hasMatch &&
                adapter.requestCount == 4)
            adapter.handler.post(adapter.resultRunnable);
        ToastUtility.showToast(adapter.searchView.activity,
                adapter.searchView.labels.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    }
}
