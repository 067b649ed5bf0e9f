/*
 * Receives pushed quote bytes and routes the first parsed stock. For an option in the frame's
 * data, it updates the pre-match flag from the product status, records which title columns
 * changed, merges the new values into the stored item and posts message 5 with the code. For the
 * underlying, it replaces the default item while keeping the old market type, recomputes the
 * balance price and posts message 6. For any other code it only clears the underline flag.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;

class PushUpdateListener implements DataListener {

    final BaseOptionTFrame frame;

    @Override
    public void onStatus(String channel, String status) {

    }

    PushUpdateListener(BaseOptionTFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onData(String channel, String topic, byte[] data) {
        StockPage ev = ParserTelegram
                .parseBytes(ParserType.PUSH, ConfigLoader.copyBytes(data));
        // Only the first stock of each push is used.
        STKItem target = ev.stocks.get(0);
        if (frame.optionData.getItem(target.code) != null) {
            STKItem option = target;

            if (option != null) {
                if (option.productStatus != null) {
                    long status;
                    try {
                        // A status that cannot be parsed counts as 0, which clears beforeMatch.
                        status = Long.parseLong(option.productStatus);
                    } catch (Exception e) {
                        e.printStackTrace();
                        status = 0L;
                    }

                    // Bit 0x100 of the status marks the pre-match phase. For example, 256 and 260
                    // set it, while 255 does not.
                    if ((status & 0x100L) > 0) {
                        frame.optionData.beforeMatch = true;
                    } else {
                        frame.optionData.beforeMatch = false;
                    }
                }

                frame.showUnderline = true;
                boolean bPutA = false;
                Bundle updateKeyBundle = new Bundle();
                // A position of 0 or more marks a call; otherwise any changes are flagged as put.
                if (frame.optionData.getPosition(target.code) >= 0) {
                    bPutA = true;
                }

                try {
                    for (int i = 0;i<frame.columnCount;i++){
                        // A column counts as changed when the pushed field is non-null and differs
                        // from the stored one. This comparison must run before mergeItem, which
                        // overwrites the stored values.
                        if (StockItemUtils.getFieldByKey(option,
                                frame.titleKeyNames[i]) != null && !StockItemUtils.getFieldByKey(option,
                                frame.titleKeyNames[i])
                                .equals(StockItemUtils.getFieldByKey(frame.optionData.getItem(target.code), frame.titleKeyNames[i]))) {
                            if (bPutA) {
                                frame.callChanged = true;
                            } else {
                                frame.putChanged = true;
                            }
                            // Each changed key is stored as both name and value, so only the
                            // bundle's key set carries information.
                            updateKeyBundle.putString(frame.titleKeyNames[i], frame.titleKeyNames[i]);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The bundle is stored even when empty and replaces this code's previous set.
                // Message 5 queues row steps only when the set is non-empty.
                frame.recordUpdateKeyBundle.putBundle(option.code, updateKeyBundle);

                StockItemUtils.mergeItem(frame.optionData.getItem(target.code), option);

                Message msg = Message.obtain();
                msg.what = 5;
                msg.obj = option.code;
                frame.updateHandler.sendMessage(msg);
            } else {
                frame.showUnderline = false;
                if (BaseOptionTFrame.debugEnabled) {
                    Log.d("BaseOptionTFrame", "option=null");
                }
            }
        } else if (frame.optionData.getDefaultItem().code.equals(target.code)) {

            STKItem option = ev.stocks.get(0);

            if (option != null) {
                frame.showUnderline = true;
                // The stored item's market type is copied onto the pushed item before the pushed
                // item replaces it.
                option.marketType = frame.optionData.getDefaultItem().marketType;

                frame.optionData.setDefaultItem(option);

                frame.findBalancePrice();
                frame.updateHandler
                        .sendEmptyMessage(6);
            } else {
                frame.showUnderline = false;
                if (BaseOptionTFrame.debugEnabled) {
                    Log.d("BaseOptionTFrame", "target=null");
                }
            }
        } else {
            frame.showUnderline = false;
            if (BaseOptionTFrame.debugEnabled) {
                Log.d("BaseOptionTFrame", "optionData.getOptionById(idCode)==null");
            }
        }
    }

}
