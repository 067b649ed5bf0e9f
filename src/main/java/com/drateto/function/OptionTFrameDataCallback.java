/*
 * Receives the reply to an option data request and turns it into the fragment's shared state:
 * parsed data, month labels, strike names, contract month and centre index. It then subscribes to
 * pushes for the underlying and every option code, registers the push listener once, and posts
 * message 2 so the message handler draws the titles and the list. Each failure path shows the
 * server message in a toast and clears the host's data.
 */
package com.drateto.function;

import java.util.Set;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

/**
 * Callback for option data request.
 */
class OptionTFrameDataCallback implements ResponseHandler {

    final OptionTFrameFragment owner;

    OptionTFrameDataCallback(OptionTFrameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // Both the transport error code and the reply code must be zero.
        if (response.errorCode == 0 && response.code == 0) {
            owner.optionData = ParserTelegram.parseOptionData(ConfigLoader.copyBytes(response.payload));
            if (owner.optionData != null) {
                // For example, 40 items give pendingIndex 20 and pendingColumn 40.
                owner.pendingIndex = owner.optionData.getItemsByCode().size() / 2;
                String[] optionCodes = owner.optionData.getExpiryDates();
                owner.linkedCodes = new String[optionCodes.length];
                for (int i = 0; i < optionCodes.length; i++) {
                    // Each expiry string must contain "Opt"; the segment after the first "Opt",
                    // plus "月", becomes the label that the month dialog later splits back.
                    owner.linkedCodes[i] = optionCodes[i].split("Opt")[1] + "月";
                }
                owner.strikePrices = owner.optionData.getItemNames();
                owner.contractMonth = owner.optionData.getDateKey();
                owner.pendingColumn = owner.pendingIndex * 2;
                Set<String> codes = owner.optionData.getItemsByCode().keySet();
                String[] pushCodes = codes.toArray(new String[0]);
                // The default item's code goes first, followed by the option codes, so 3 option
                // codes give 4 subscribed codes.
                String[] allCodes = new String[pushCodes.length + 1];
                for (int i = 0; i < pushCodes.length + 1; i++) {
                    if (i == 0) {
                        allCodes[0] = owner.optionData.getDefaultItem().code;
                    } else {
                        allCodes[i] = pushCodes[i - 1];
                    }
                }
                owner.lastTimeText = owner.optionData.getDefaultItem().marketType;
                owner.lastPriceText = owner.optionData.getDefaultItem().category;


                PublishTelegram.getInstance().subscribeList("e", allCodes);
                // The check keeps repeated requests from registering the same listener twice.
                if (!NetworkManager.getInstance().containsPushListener(owner.networkListener))
                    NetworkManager.getInstance().addPushListener(owner.networkListener);
                owner.locateStrikeIndex();
                owner.uiHandler.sendEmptyMessage(2);
            } else {
                ToastUtility.showToast(owner.activity, response.errorMessage);
                owner.host.clearData();
            }
        } else {
            ToastUtility.showToast(owner.activity, response.errorMessage);
            owner.host.clearData();
        }
    }

    @Override
    public void onClose() {
        // Runs when the exchange ends without a reply; the toast text comes from the properties.
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
    }
}
