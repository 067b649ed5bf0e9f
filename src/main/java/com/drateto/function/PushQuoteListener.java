/*
 * Applies pushed quotes to the shared option data. When a pushed code is an option in optionData,
 * its changed columns are recorded, the stored item is replaced, and message 5 is posted. When it
 * is the underlying's code, the default item is replaced and message 6 is posted. underlineVisible
 * turns true for a matched code and false otherwise.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;

/**
 * Receives push quote updates.
 */
class PushQuoteListener implements DataListener {

    final OptionTFrameFragment activity;

    PushQuoteListener(OptionTFrameFragment fragment) {
        activity = fragment;
    }

    @Override
    public void onStatus(String key, String status) {
    }

    @Override
    public void onData(String key, String field, byte[] data) {
        // Only the first stock of each parsed push is used.
        STKItem item = ParserTelegram.parseBytes(ParserTelegram.ParserType.PUSH, ConfigLoader.copyBytes(data)).stocks.get(0);
        if (activity.optionData.getItem(item.code) != null) {
            if (item != null) {
                activity.underlineVisible = true;
                // Pushed items take the market-type text saved from the default item when the data
                // was loaded.
                item.marketType = activity.lastTimeText;
                Bundle bun = new Bundle();
                int type = activity.optionData.getPosition(item.code);
                try {
                    // The same getPosition test in message 5 decides which flag and handler the
                    // row uses.
                    boolean isCall = type >= 0;
                    for (int i = 0; i < activity.columnCount; i++) {
                        // A column counts as changed only when its pushed value is non-null and
                        // differs from the stored item's value. This comparison must run before
                        // putItem replaces the stored item.
                        if (StockItemUtils.getFieldByKey(item, activity.headerKeyNames[i]) != null &&
                                !StockItemUtils.getFieldByKey(item, activity.headerKeyNames[i]).equals(StockItemUtils.getFieldByKey(activity.optionData.getItem(item.code), activity.headerKeyNames[i]))) {
                            if (isCall)
                                activity.loadingFlag = true;
                            else
                                activity.refreshFlag = true;
                            bun.putString(activity.headerKeyNames[i], activity.headerKeyNames[i]);
                        }
                    }
                } catch (Exception e) {
                    // Keys found before an exception stay in the bundle and are still stored
                    // below.
                    e.printStackTrace();
                }
                // The bundle is stored before message 5 reads it by code; a push with no changes
                // stores an empty bundle, so no steps are scheduled.
                activity.recordUpdateKeyBundle.putBundle(item.code, bun);

                activity.optionData.putItem(item.code, item);
                Message msg = Message.obtain();
                msg.what = 5;
                msg.obj = item.code;
                activity.uiHandler.sendMessage(msg);
            } else {
                activity.underlineVisible = false;
            }
        } else if (activity.optionData.getDefaultItem().code.equals(item.code)) {
            if (item != null) {
                activity.underlineVisible = true;
                item.marketType = activity.lastTimeText;
                activity.optionData.setDefaultItem(item);
                // The strike position is located again against the new underlying quote.
                activity.locateStrikeIndex();
                activity.uiHandler.sendEmptyMessage(6);
            } else {
                activity.underlineVisible = false;
            }

        } else {
            activity.underlineVisible = false;
        }
    }
}
