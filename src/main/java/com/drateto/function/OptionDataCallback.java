/*
 * Handles the reply to an option-chain request. It parses the payload into the frame's option
 * data, builds the month labels and wires the month buttons. It then subscribes to quotes for the
 * underlying and every option code, registers the push listener once, and posts message 2 to the
 * frame's update handler. A non-zero code, a parse that returns null, or a closed connection
 * instead shows a toast and clears the host's data.
 */
package com.drateto.function;

import android.util.Log;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class OptionDataCallback implements ResponseHandler {

    final BaseOptionTFrame frame;

    OptionDataCallback(BaseOptionTFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // Both the transport error code and the reply code must be zero before the payload is
        // treated as option data.
        if (packet.errorCode == 0 && packet.code == 0) {
            frame.optionData = ParserTelegram.parseOptionData(ConfigLoader
                    .copyBytes(packet.payload));

            if (frame.optionData != null) {
                // This is half the number of coded items, and scrollOffsetB is later set to twice
                // this value. For example, 7 items give 3 here and 6 there.
                frame.scrollOffsetA = frame.optionData.getItemsByCode().size() / 2;
                String monthRawNames[] =
                        frame.optionData.getExpiryDates();
                frame.monthNames = new String[monthRawNames.length];
                for (int i = 0; i < monthRawNames.length; i++) {
                    // Each raw expiry name must contain "Opt" followed by text; the part after the
                    // first "Opt" becomes the label. A leading asterisk is removed, and the
                    // ALL_NAME suffix is added after the month suffix.
                    String temp = monthRawNames[i].split("Opt")[1];

                    if (temp.startsWith("*")) {
                        temp = temp.substring(1, temp.length());
                        frame.monthNames[i] = temp + frame.props.getProperty("MONTH_NAME")
                                + frame.props.getProperty("ALL_NAME");
                    } else
                        frame.monthNames[i] = temp + frame.props.getProperty("MONTH_NAME");
                }

                // Month switching is wired only when there is more than one expiry. With a single
                // expiry the listeners are cleared, so taps do nothing.
                if (frame.monthNames.length > 1) {
                    frame.verticalExpandBtn.setOnClickListener(frame.getOptionClickListener());
                } else {
                    frame.verticalExpandBtn.setOnClickListener(null);
                }

                // The change-month button is updated only in landscape.
                if (!frame.isPortrait) {
                    if (frame.monthNames.length > 1) {
                        frame.changeMonthBtn.setOnClickListener(frame.clickListener);
                    } else {
                        frame.changeMonthBtn.setOnClickListener(null);
                    }
                }

                frame.strikePrices = frame.optionData.getItemNames();
                frame.currentMonth = frame.optionData.getDateKey();

                frame.scrollOffsetB = frame.scrollOffsetA * 2;
                String[] eventCodes = frame.optionData.getItemsByCode().keySet()
                        .toArray(new String[]{});
                // the underlying's code goes first, then all option codes
                String[] codes = new String[eventCodes.length + 1];
                // Index 0 takes the underlying's code and index i takes eventCodes[i-1]. For
                // example, three option codes give a four-element array.
                for (int i = 0; i < eventCodes.length + 1; i++) {
                    if (i == 0) {
                        codes[0] = frame.optionData.getDefaultItem().code;
                    } else {
                        codes[i] = eventCodes[i - 1];
                    }
                }

                frame.stkCode = frame.optionData.getDefaultItem().name;
                // The subscription type letter depends on the isOsf flag.
                PublishTelegram.getInstance().subscribeList(frame.isOsf ? "e" : "P", codes);

                // Checking first keeps the same callback from being registered twice when option
                // data is loaded again.
                if (!NetworkManager.getInstance().containsPushListener(frame.networkCallback)) {
                    NetworkManager.getInstance().addPushListener(frame.networkCallback);
                } else {
                    if (BaseOptionTFrame.debugEnabled) {
                        Log.d("BaseOptionTFrame", "pushOptEx hasObserver");
                    }
                }

                // The balance price is recomputed before message 2 is posted to the update
                // handler.
                frame.findBalancePrice();
                frame.updateHandler.sendEmptyMessage(2);
            } else {
                ToastUtility.showToast(frame.activity, packet.topic);
                frame.host.clearData();
            }
        } else {
            ToastUtility.showToast(frame.activity, packet.topic);
            frame.host.clearData();
        }
    }

    @Override
    public void onClose() {
        // A closed connection shows the server-timeout message from the properties and clears the
        // host's data.
        ToastUtility.showToast(frame.activity, frame.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        frame.host.clearData();
    }
}
