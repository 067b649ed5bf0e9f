package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.NCData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

class StockQuoteRequestCallback implements ResponseHandler {
    final FinanceListManagerFragment2 fragment;
    final STKItem item;

    StockQuoteRequestCallback(FinanceListManagerFragment2 financeListManagerFragment, STKItem sTKItem) {
        this.fragment = financeListManagerFragment;
        this.item = sTKItem;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        Message msg;
        this.fragment.requesting = false;
        if (this.fragment.isRefreshing) {
            this.fragment.refreshHandler.sendEmptyMessage(1);
        } else {
            this.fragment.host.clearData();
        }
        // A nonzero code or errorCode skips this whole block, so this response queues nothing.
        if (packet.code == 0 && packet.errorCode == 0) {
            byte[] payload = ConfigLoader.copyBytes(packet.payload);
            try {
                // Only the first parsed record is read, and any exception from parsing or reading
                // it goes to the catch branch.
                NCData result = ParserTelegram.parseNcData(this.item, payload).get(0);
                if (this.item.code.equals(result.code)) {
                    msg = Message.obtain();
                    // Example: an item stored at position 4 under its code gives what 4, both for
                    // the poll message and for the later re-request.
                    msg.what = this.fragment.position.getInt(this.item.code);
                    msg.obj = result;
                    this.fragment.pollHandler.sendMessage(msg);
                    // Pending messages with this what are removed first, so only one re-request
                    // per position stays queued.
                    this.fragment.backHandler.removeMessages(this.fragment.position.getInt(this.item.code));
                    this.fragment.pollActive = true;
                    msg = Message.obtain();
                    msg.what = this.fragment.position.getInt(this.item.code);
                    msg.obj = this.item;
                    this.fragment.backHandler.sendMessageDelayed(msg, 60000);
                    return;
                }
                this.fragment.backHandler.removeMessages(this.fragment.position.getInt(this.item.code));
                // On a code mismatch the stored ncData is dropped before the shorter 5 s retry.
                this.fragment.ncData = null;
                this.fragment.pollActive = true;
                msg = Message.obtain();
                msg.what = this.fragment.position.getInt(this.item.code);
                msg.obj = this.item;
                this.fragment.backHandler.sendMessageDelayed(msg, 5000);
            } catch (Exception e) {
                this.fragment.backHandler.removeMessages(this.fragment.position.getInt(this.item.code));
                this.fragment.pollActive = true;
                msg = Message.obtain();
                msg.what = this.fragment.position.getInt(this.item.code);
                msg.obj = this.item;
                this.fragment.backHandler.sendMessageDelayed(msg, 5000);
            }
        }
    }

    @Override
    public void onClose() {
        this.fragment.requesting = false;
        if (this.fragment.isRefreshing) {
            this.fragment.refreshHandler.sendEmptyMessage(1);
        } else {
            this.fragment.host.clearData();
        }
        this.fragment.backHandler.removeMessages(this.fragment.position.getInt(this.item.code));
        this.fragment.pollActive = true;
        Message msg = Message.obtain();
        msg.what = this.fragment.position.getInt(this.item.code);
        msg.obj = this.item;
        this.fragment.backHandler.sendMessageDelayed(msg, 5000);
    }
}
