/*
 * Handles the binary reply for the related warrants list. The payload is decoded as UTF-8 and read
 * through parseCString as a status. When both packet codes are zero and that status is "000", the
 * same decoded text is parsed into warrantsList, and relateCode, extraCode, warrantsItems and the
 * adapter are updated. Any other reply clears the warrants state, optionMonth included, sets
 * isNoData, toasts the topic and posts UI message 0. onClose toasts the timeout text and clears
 * host data.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.nativeafter.NativeRelateWarrants;
import com.drateto.variable.object.nativeafter.NativeRelateWarrantsList;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class WarrantsListCallback implements ResponseHandler {
    final NativeRelateFragment fragment;

    WarrantsListCallback(NativeRelateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket data) {
        // Host data is cleared before anything in the payload is read.
        fragment.host.clearData();

        // The status is decoded before the packet codes are checked, so it is read from every
        // reply, failed ones included.
        String errorCode = ParserTelegram.parseCString(StockItemUtils.utf8Decode(data.payload));

        if (data.code == 0 && data.errorCode == 0 && errorCode.equals("000")) {
            if (NativeRelateFragment.debug) {
                // The debug log prints data.symbol, not the decoded payload that is actually
                // parsed.
                Log.d(NativeRelateFragment.TAG, "telegramData.content=" + data.symbol);
            }

            // The empty object is replaced at once by the parse result on the next line.
            fragment.warrantsList = new NativeRelateWarrantsList();
            fragment.warrantsList = ParserTelegram.parseRelateWarrantsList(StockItemUtils.utf8Decode(data.payload));
            fragment.relateCode = fragment.warrantsList.feature_code;
            fragment.extraCode = fragment.warrantsList.Opt_code;
            // With a list, warrantsItems gets its own shallow copy before grouping, and the
            // adapter clones the list again.
            if (fragment.warrantsList.list != null) {
                fragment.warrantsItems = (ArrayList<NativeRelateWarrants>) fragment.warrantsList.list
                        .clone();
                fragment.groupWarrantsByType();
                fragment.warrantsAdapter.setWarrants(fragment.warrantsList.list);
            } else if (fragment.relateCode.equals("0") && fragment.extraCode.equals("0")) {
                fragment.noDataLabel.setText(fragment.props.getProperty("LISTVIEW_NO_DATA"));
                fragment.isNoData = true;
            } else {
                fragment.isTabEmpty = true;
            }
            // Message 1 goes out for any selected tab other than 0, and message 0 for tab 0.
            if (fragment.selectedTab != 0) {
                fragment.uiHandler.sendEmptyMessage(1);
            } else {
                fragment.uiHandler.sendEmptyMessage(0);
            }
        } else {
            // With extraCode and warrantsList both null, a later TabClickListener tap takes its
            // request branch and asks for option data again.
            fragment.warrantsItems = null;
            fragment.warrantsList = null;
            fragment.relateCode = null;
            fragment.extraCode = null;
            fragment.optionMonth = null;
            fragment.isNoData = true;
            ToastUtility.showToast(fragment.activity, data.topic);

            Message msg = fragment.uiHandler.obtainMessage();
            msg.what = 0;
            fragment.uiHandler.sendMessage(msg);
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(
                fragment.activity,
                fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT")
        );
        // Here clearData runs after the toast, whereas onMessage clears host data before doing
        // anything else.
        fragment.host.clearData();
    }
}
