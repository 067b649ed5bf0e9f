/*
 * Network callback for one item's data request. Both outcomes first end the owner's fetch, then
 * signal the main handler when refreshing or clear the host's data otherwise. A parsed reply for
 * the same item code goes to delayHandler, and a retry for the item is scheduled a minute later. A
 * code mismatch, a parse error or a closed connection schedules the retry after five seconds
 * instead. Each message's what is the item's position from owner.positions, which ties the display
 * and retry messages to one row.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.NCData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

class NCDataCallback implements ResponseHandler {
    final STKItem item;
    final FinanceListManagerFragment owner;

    NCDataCallback(FinanceListManagerFragment owner, STKItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onMessage(ResponsePacket data) {
        this.owner.isFetching = false;
        if (this.owner.isRefreshing) {
            this.owner.mainHandler.sendEmptyMessage(1);
        } else {
            this.owner.host.clearData();
        }

        // A nonzero code or error code returns here with no retry scheduled, unlike the other
        // failure paths.
        if (data.code != 0 || data.errorCode != 0) return;
        final byte[] copiedBytes = ConfigLoader.copyBytes(data.payload);
        try {
            // Only the first parsed record is used, and any exception thrown here, such as from
            // get(0), is handled by the retry in the catch below.
            final NCData ncData = ParserTelegram.parseNcData(item, copiedBytes).get(0);
            if (this.item.code.equals(ncData.code)) {
                Message msg = Message.obtain();
                msg.what = this.owner.positions.getInt(this.item.code);
                msg.obj = ncData;
                this.owner.delayHandler.sendMessage(msg);
                // Removing pending retries for this position first leaves at most this one retry
                // queued for the item.
                this.owner.retryHandler.removeMessages(this.owner.positions.getInt(this.item.code));
                this.owner.isTabChanged = true;
                Message retryMsg = Message.obtain();
                retryMsg.what = this.owner.positions.getInt(item.code);
                retryMsg.obj = item;
                // 60 * 1000 ms is 60 seconds before the retry message for this item fires.
                this.owner.retryHandler.sendMessageDelayed(retryMsg, 60 * 1000);
            } else {
                // 非同商品，重詢
                this.owner.retryHandler.removeMessages(this.owner.positions.getInt(this.item.code));
                this.owner.ncData = null;
                this.owner.isTabChanged = true;
                Message retryMsg = Message.obtain();
                retryMsg.what = this.owner.positions.getInt(this.item.code);
                retryMsg.obj = this.item;
                this.owner.retryHandler.sendMessageDelayed(retryMsg, 5000);
            }
        } catch (Exception e) {
            // 解析失敗，重詢
            this.owner.retryHandler.removeMessages(this.owner.positions.getInt(this.item.code));
            this.owner.isTabChanged = true;
            Message msg = Message.obtain();
            msg.what = this.owner.positions.getInt(this.item.code);
            msg.obj = this.item;
            this.owner.retryHandler.sendMessageDelayed(msg, 5000);
        }
    }

    @Override
    public void onClose() {
        this.owner.isFetching = false;
        if (this.owner.isRefreshing) {
            this.owner.mainHandler.sendEmptyMessage(1);
        } else {
            this.owner.host.clearData();
        }
        this.owner.retryHandler.removeMessages(this.owner.positions.getInt(this.item.code));
        this.owner.isTabChanged = true;
        Message msg = Message.obtain();
        msg.what = this.owner.positions.getInt(this.item.code);
        msg.obj = this.item;
        this.owner.retryHandler.sendMessageDelayed(msg, 5000);
    }


}
