/*
 * Runs each poll tick for NC data. It queries only while polling is pending, no query is in
 * flight, pendingFlag has been set by a push and the fragment is not paused. With no ncData it
 * builds a query with empty fields. With existing data it passes the joined tags, the name, the
 * group id and the last key. The query is sent through PublishTelegram with a PublishCallback, and
 * message 0 is posted to host.handler again after five seconds while requestPending is true.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.utility.ToastUtility;

class PublishRequestHandler implements Handler.Callback {
    final RtDiagramFragment host;

    PublishRequestHandler(RtDiagramFragment fragment) {
        host = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        String suffixMarketCode;
        if (host.requestPending && !host.ncRequested && host.pendingFlag && !host.paused) {
            // ncRequested stays set until PublishCallback clears it on reply or close, which stops
            // later ticks from sending a second query meanwhile. Clearing pendingFlag makes the
            // next query wait for another push.
            host.ncRequested = true;
            host.pendingFlag = false;
            String content = "";
            if (host.ncData == null) {
                content = TelegramRequestBuilder.getInstance().buildNcQuery(true, host.stkItem8.code, host.stkItem8.marketType, "", "", "", "");
            } else {
                // Both lists must be non-empty; otherwise the stored data is dropped and the query
                // is built with empty fields, as if nothing had been loaded.
                if (host.ncData.tags.size() > 0 && host.ncData.keys.size() > 0) {
                    StringBuilder tagBuilder = new StringBuilder();
                    // Tags are joined with no separator, so ["A", "B"] becomes "AB".
                    for (int index = 0; index < host.ncData.tags.size(); index++) {
                        tagBuilder.append(host.ncData.tags.get(index));
                    }
                    content = TelegramRequestBuilder.getInstance().buildNcQuery(true, host.stkItem8.code, host.stkItem8.marketType,
                            String.valueOf(tagBuilder), host.ncData.name, String.valueOf(host.ncData.groupId), String.valueOf(host.ncData.keys.get(host.ncData.keys.size() - 1)));
                } else {
                    host.ncData = null;
                    content = TelegramRequestBuilder.getInstance().buildNcQuery(true, host.stkItem8.code, host.stkItem8.marketType, "", "", "", "");
                }
            }
            if (!content.equals("")) {
                PublishTelegram publishTelegram = PublishTelegram.getInstance();
                suffixMarketCode = publishTelegram.getSuffixMarketCode(host.stkItem8.code, true);
                host.requestId = publishTelegram.query(suffixMarketCode, content, new PublishCallback(this));
                // A negative id is an error code; getResString turns it into the toast text, and
                // the loading state is ended.
                if (host.requestId < 0) {
                    ToastUtility.showToast(host.activity, host.getResString(host.requestId));
                    if (host.composite) {
                        host.uiHandler.sendEmptyMessage(6);
                    } else {
                        host.host.clearData();
                    }
                }
            } else {
                // Reached only when the builder returned an empty string; the flag is released so
                // a later tick can try again.
                host.ncRequested = false;
            }
        }
        // Poll again in five seconds while polling is enabled
        if (host.requestPending) {
            host.handler.sendEmptyMessageDelayed(0, 5000L);
        }
        return true;
    }
}
