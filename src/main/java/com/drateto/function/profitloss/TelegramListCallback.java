/*
 * Handles the text reply for the related warrants list. A reply with zero codes and "000" inside
 * its symbol is parsed into warrantsList, which supplies relateCode and extraCode. The list then
 * feeds warrantsItems, the grouping step and the warrants adapter; without a list, the fragment is
 * marked as having no data or an empty tab. It then posts UI message 1 when a tab other than 0 is
 * selected, and 0 otherwise. Failures and closed connections toast and post message 0.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.nativeafter.NativeRelateWarrants;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class TelegramListCallback implements ResponseHandler {
    final NativeRelateFragment fragment;

    TelegramListCallback(NativeRelateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket data) {
        Message msg;
        fragment.host.clearData();
        // indexOf("000") > 0 requires the marker at index 1 or later, so "A000x" passes but a
        // symbol starting with "000" does not.
        if (data.code == 0 && data.errorCode == 0 && data.symbol.indexOf("000") > 0) {
            if (NativeRelateFragment.debug) {
                Log.d(NativeRelateFragment.TAG, "telegramData.content=" + data.symbol);
            }
            fragment.warrantsList = ParserTelegram.parseRelateWarrantsList(data.symbol);
            fragment.relateCode = fragment.warrantsList.feature_code;
            fragment.extraCode = fragment.warrantsList.Opt_code;

            if (fragment.warrantsList.list != null) {
                // warrantsItems receives its own shallow copy before groupWarrantsByType runs, and
                // setWarrants clones the list again for the adapter.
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
            ToastUtility.showToast(fragment.activity, data.topic);
            // obtainMessage takes a pooled Message; what 0 is the same refresh the success path
            // sends for tab 0.
            msg = fragment.uiHandler.obtainMessage();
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

        // A closed connection still posts message 0, so the screen refreshes after the timeout
        // toast.
        Message msg = fragment.uiHandler.obtainMessage();
        msg.what = 0;
        fragment.uiHandler.sendMessage(msg);
    }
}
