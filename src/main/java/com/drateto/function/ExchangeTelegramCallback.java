/*
 * Handles the reply to the save request sent when the user leaves with changed selections. It
 * first clears the host's loading state, then shows a toast and pops the fragment off the back
 * stack, whether the save succeeded or not.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

class ExchangeTelegramCallback implements ResponseHandler {
    final SubscriptionPrefectureDetailBase owner;

    ExchangeTelegramCallback(SubscriptionPrefectureDetailBase owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        owner.host.clearData();

        if ((response.code == 0) && (response.errorCode == 0)) {
            String value = new String(response.payload);
            // Takes the text after '=' in the second comma-separated field, e.g. "a=1,msg=Saved"
            // yields "Saved".
            String message = value.split(",")[1].split("=")[1];
            ToastUtility.showToast(owner.activity, message);
        } else {
            ToastUtility.showToast(owner.activity, response.topic);
        }

        owner.getFragmentManager().popBackStack();
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
    }
}
