/*
 * Handles a timer message by querying NC data for the current stock when a push has marked the
 * data stale. A query is sent only when chartLoading and pendingRefresh are set, ncLoading is
 * clear and the fragment is not paused. Sending sets ncLoading until RefreshCallback clears it.
 * While chartLoading stays set, message 0 is posted to delayHandler again after 5000 ms, so
 * polling repeats every 5 seconds.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.utility.ToastUtility;

class PushRefreshHandler implements Handler.Callback {
    final RtDiagramFragment2 owner;

    PushRefreshHandler(RtDiagramFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        String request;
        if(this.owner.chartLoading && !this.owner.ncLoading && this.owner.pendingRefresh && !this.owner.paused) {
            this.owner.ncLoading = true;
            this.owner.pendingRefresh = false;
            // With no data loaded yet the query is a full one, with empty tag, name, group and key
            // fields.
            if(this.owner.ncData == null) {
                request = TelegramRequestBuilder.getInstance().buildNcQuery(true, this.owner.stockItem.code, this.owner.stockItem.marketType, "", "", "", "");
            }
            else if(this.owner.ncData.tags.size() > 0 && this.owner.ncData.keys.size() > 0) {
                // Request only what follows the last key already loaded
                StringBuilder builder = new StringBuilder();
                // All tags are joined without separators, so tags "A" and "B" give "AB".
                for(int i = 0; i < this.owner.ncData.tags.size(); ++i) {
                    builder.append(this.owner.ncData.tags.get(i));
                }

                request = TelegramRequestBuilder.getInstance().buildNcQuery(true, this.owner.stockItem.code, this.owner.stockItem.marketType, String.valueOf(builder), this.owner.ncData.name, String.valueOf(this.owner.ncData.groupId), String.valueOf(this.owner.ncData.keys.get(this.owner.ncData.keys.size() - 1)));
            }
            else {
                // Data without tags or keys cannot be continued, so it is dropped and a full query
                // is sent instead.
                this.owner.ncData = null;
                request = TelegramRequestBuilder.getInstance().buildNcQuery(true, this.owner.stockItem.code, this.owner.stockItem.marketType, "", "", "", "");
            }

            // An empty request string sends nothing and releases ncLoading, so the next tick can
            // try again.
            if(!request.equals("")) {
                PublishTelegram telegram = PublishTelegram.getInstance();
                this.owner.ncRequestId = telegram.query(telegram.getSuffixMarketCode(this.owner.stockItem.code, true), request, new RefreshCallback(this));
                // A negative id means the query was not sent; getResString turns it into the toast
                // text and the loading indicator is ended.
                if(this.owner.ncRequestId < 0) {
                    ToastUtility.showToast(this.owner.activity, this.owner.getResString(this.owner.ncRequestId));
                    if(this.owner.composite) {
                        this.owner.uiHandler.sendEmptyMessage(6);
                    }
                    else {
                        this.owner.host.clearData();
                    }
                }
            }
            else {
                this.owner.ncLoading = false;
            }
        }

        // The timer continues only while chartLoading is set, so clearing it on a stock change
        // stops the polling.
        if(this.owner.chartLoading) {
            this.owner.delayHandler.sendEmptyMessageDelayed(0, 5000);
        }

        return true;
    }
}
