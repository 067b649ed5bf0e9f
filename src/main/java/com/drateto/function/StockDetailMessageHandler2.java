/*
 * Runs on the fragment's uiHandler. Message 0 shows a dialog with the error text in obj. Message 1
 * passes the stored item and the pushed item in obj to both child fragments, then rewrites the
 * info line from the stored item. Any other number returns false.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.DialogUtils;

class StockDetailMessageHandler2 implements Handler.Callback {
    final StockDetailFragment6 owner;

    StockDetailMessageHandler2(StockDetailFragment6 fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = false;
        switch (msg.what) {
            case 0:
                DialogUtils.createSimpleDialog(owner.activity, (String) msg.obj).show();
                handled = true;
                break;
            case 1:
                // bufferData is the list entry that StockPushListener has already merged, while
                // msg.obj is the raw pushed item; the children get both.
                STKItem bufferData = owner.itemSet.get(owner.itemPosition);
                owner.upFragment.onItemPairSelected(bufferData, (STKItem) msg.obj);
                owner.centerFragment.onItemPairSelected(bufferData, (STKItem) msg.obj);
                try {
                    // Uses the same format as refreshHeaderText but sets the text without fitting.
                    // If the stored item is null or anything else throws, the dash placeholder is
                    // shown.
                    owner.timeView.setText(String.format("%s/%s %s:%s:%s", new Object[]{bufferData.exchange == null ? "--" : bufferData.exchange, bufferData.currency == null ? "--" : bufferData.currency, bufferData.prefix == null ? "--" : bufferData.prefix, bufferData.category == null ? "--" : bufferData.category, bufferData.tradeUnit == null ? "--" : bufferData.tradeUnit}));
                } catch (Exception ex) {
                    owner.timeView.setText("--/-- --:--:--");
                }
                handled = true;
                break;
        }
        return handled;
    }
}
