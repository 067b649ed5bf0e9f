/*
 * Handles the reply to the status query that DetailTelegramCallback sends after the detail reply.
 * It clears the loading state and parses the payload into statusData. It then either posts refresh
 * message 0 or shows the server's subtitle and leaves the screen.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.MenuGroup;
import com.drateto.variable.utility.ToastUtility;

class StatusTelegramCallback implements ResponseHandler {
    final SubscriptionPrefectureDetailBase owner;

    StatusTelegramCallback(SubscriptionPrefectureDetailBase owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        owner.host.clearData();

        if ((response.code == 0) && (response.errorCode == 0)) {
            if (owner.statusData == null) {
                owner.statusData = new MenuGroup();
            }
            owner.statusData = ParserTelegram.parseMenuGroup(new String(response.payload));

            // Only titles "200" and "255" count as usable status; any other title shows the
            // subtitle as its message and pops the fragment.
            if ((owner.statusData.title.equals("200")) || (owner.statusData.title.equals("255"))) {
                owner.messageHandler.sendEmptyMessage(0);
                return;
            }

            ToastUtility.showToast(owner.activity, owner.statusData.subtitle);
            owner.getFragmentManager().popBackStack();
            return;
        }
        // A transport or server error shows the topic but keeps the screen open.
        ToastUtility.showToast(owner.activity, response.topic);
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));

        owner.host.clearData();
        // Unlike the detail callback, a timeout on the status request also leaves the screen.
        owner.getFragmentManager().popBackStack();
    }
}
