/*
 * Handles one search reply whose type letter is fixed at construction. Each reply or close raises
 * the shared lastIndex in SearchListManager, and the fourth one is treated as the last. A reply
 * that carries items posts the adapter's refreshRunnable. When four are counted and loading is
 * still false, refreshRunnable is posted once more so the runnable can report the result.
 */
package com.drateto.function.financelist;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.ExtendedInfo;
import com.drateto.variable.utility.ToastUtility;

class ExchangeResponseCallback implements ResponseHandler {
    final SearchListManager adapter;
    final String requestType;

    ExchangeResponseCallback(SearchListManager adapter, String requestType) {
        this.adapter = adapter;
        this.requestType = requestType;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // The count rises before parsing, so a failed, unparsable or empty reply still counts
        // toward the four.
        adapter.lastIndex = adapter.lastIndex + 1;
        ExtendedInfo extendedInfo = null;
        if (response.code == 0 && response.errorCode == 0) {
            try {
                // Type "B" payloads use the plain parser; every other type uses the flagged parser
                // with true.
                if (this.requestType.equals("B")) {
                    extendedInfo = ParserTelegram.parseExtendedInfo(new String(response.payload));
                } else {
                    extendedInfo = ParserTelegram.parseExtendedInfoFlagged(new String(response.payload), true);
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
            if (!(extendedInfo == null || extendedInfo.items == null || extendedInfo.items.size() <= 0)) {
                // Loading is set only when the reply with items is the fourth; earlier replies
                // with items post the refresh with loading untouched.
                if (adapter.lastIndex == 4) {
                    adapter.loading = true;
                }
                adapter.handler.post(adapter.refreshRunnable);
            }
        } else {
            ToastUtility.showMessage(adapter.activity, response.topic);
        }
        // All four requests answered without a match
        if (!adapter.loading && adapter.lastIndex == 4) {
            adapter.handler.post(adapter.refreshRunnable);
        }
    }

    @Override
    public void onClose() {
        adapter.lastIndex = adapter.lastIndex + 1;
        // A closed request counts as an answer too, so a timeout on the last of the four still
        // triggers the final post.
        if (!adapter.loading && adapter.lastIndex == 4) {
            adapter.handler.post(adapter.refreshRunnable);
        }
        ToastUtility.showMessage(adapter.activity, adapter.properties.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    }
}
