/*
 * Handles the reply to the subscription-detail query. On success it parses the payload into the
 * owning fragment's detailData and then requests the status, so detail is always in place before
 * status is asked for. A closed connection shows the timeout text and clears the host's loading
 * state.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.FunctionGroup;
import com.drateto.variable.utility.ToastUtility;

class DetailTelegramCallback implements ResponseHandler {
    final SubscriptionPrefectureDetailBase owner;

    DetailTelegramCallback(SubscriptionPrefectureDetailBase owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // Both code and errorCode must be zero; otherwise only the reply topic is shown, and
        // nothing is parsed or requested.
        if ((response.code == 0) && (response.errorCode == 0)) {
            if (owner.detailData == null) {
                owner.detailData = new FunctionGroup();
            }
            owner.detailData = ParserTelegram.parseFunctionGroup(new String(response.payload));
            owner.requestStatus();
            return;
        }

        ToastUtility.showToast(owner.activity, response.topic);
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));

        owner.host.clearData();
    }
}
