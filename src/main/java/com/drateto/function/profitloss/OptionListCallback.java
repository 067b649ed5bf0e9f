/*
 * Handles the server reply to an option list request. When both codes are zero, it parses the
 * payload into OptionData. It then rebuilds the fragment's optionItems with one entry per item
 * name, stores the date key as optionMonth, hands the list to optionsAdapter and posts message 0
 * to uiHandler. Any other reply shows the packet topic as a toast, and onClose shows the timeout
 * text from the fragment's properties.
 */
package com.drateto.function.profitloss;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.OptionData;
import com.drateto.variable.object.nativeafter.NativeRelateOption;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class OptionListCallback implements ResponseHandler {
    final NativeRelateFragment fragment;

    OptionListCallback(NativeRelateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket data) {
        // Either code being nonzero sends the reply to the toast branch.
        if (data.errorCode == 0 && data.code == 0) {
            OptionData optionData = ParserTelegram.parseOptionData(ConfigLoader
                    .copyBytes(data.payload));

            // A null parse result leaves the previous optionItems and optionMonth in place and
            // posts no UI message.
            if (optionData != null) {
                String[] mItems = optionData.getItemNames();

                fragment.optionItems = new ArrayList<>();
                fragment.optionMonth = optionData.getDateKey();
                for (int i = 0; i < mItems.length; i++) {
                    NativeRelateOption item = new NativeRelateOption();
                    // Each label is the raw item name followed by the MONTH_NAME property text.
                    item.month = mItems[i] + fragment.props.getProperty("MONTH_NAME");
                    fragment.optionItems.add(item);
                }
                // The adapter gets the new list before message 0 is posted, so the refresh draws
                // the new entries.
                fragment.optionsAdapter.setOptions(fragment.optionItems);
                fragment.uiHandler.sendEmptyMessage(0);
            }
        } else {
            ToastUtility.showToast(fragment.activity, data.topic);
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(
                fragment.activity,
                fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT")
        );

    }
}
