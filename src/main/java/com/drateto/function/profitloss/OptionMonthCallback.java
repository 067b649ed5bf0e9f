/*
 * Handles the reply to an option month request. On a zero code and zero error code, it parses the
 * payload into OptionData, rebuilds the fragment's optionItems from the item names, hands them to
 * optionsAdapter and posts message 0 to uiHandler. Other replies toast the packet topic, and
 * onClose toasts the timeout text.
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

class OptionMonthCallback implements ResponseHandler {
    final NativeRelateFragment fragment;

    OptionMonthCallback(NativeRelateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket data) {
        if (data.errorCode == 0 && data.code == 0) {
            OptionData optionData = ParserTelegram.parseOptionData(ConfigLoader
                    .copyBytes(data.payload));
            // A null parse leaves the current items in place; unlike the option list reply,
            // optionMonth is never set here.
            if (optionData != null) {
                String[] mItems = optionData.getItemNames();

                fragment.optionItems = new ArrayList<>();
                for (int i = 0; i < mItems.length; i++) {
                    NativeRelateOption item = new NativeRelateOption();
                    // Each name must contain "Opt" with text after it, since index 1 of the split
                    // is read. For example, "AOpt05" becomes "05" before the MONTH_NAME suffix,
                    // while a second "Opt" would cut the label short.
                    item.month = mItems[i].split("Opt")[1]
                            + fragment.props.getProperty("MONTH_NAME");
                    fragment.optionItems.add(item);
                }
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
