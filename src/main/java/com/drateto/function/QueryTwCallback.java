/*
 * Loads the alert list. A successful reply is parsed into owner.menuGroup, and then either message
 * 0 is sent to display it or a toast explains why nothing is shown. The host's pending data is
 * cleared first on every reply.
 */
package com.drateto.function;

import com.drateto.function.util.DebugLog;
import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.MenuGroup;
import com.drateto.variable.utility.ToastUtility;

class QueryTwCallback implements ResponseHandler {
    final BaseSubscriptionPrefectureAlert owner;

    QueryTwCallback(BaseSubscriptionPrefectureAlert owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        owner.host.clearData();
        if (packet.code == 0 && packet.errorCode == 0) {
            DebugLog.logNetwork("BaseSubscriptionPrefectureAlert queryTW callback content = " + new String(packet.payload));
            if (owner.menuGroup == null) {
                owner.menuGroup = new MenuGroup();
            }
            owner.menuGroup = ParserTelegram.parseMenuGroup(new String(packet.payload));
            // Display needs title "200" and a group list that is missing or non-empty. An empty
            // list gives the no-data toast whatever the title, and any other title shows the
            // parsed subtitle.
            if (owner.menuGroup.title.equals("200") && (owner.menuGroup.groups == null || owner.menuGroup.groups.size() != 0)) {
                owner.handler.sendEmptyMessage(0);
            } else if (owner.menuGroup.groups != null && owner.menuGroup.groups.size() == 0) {
                ToastUtility.showToast(owner.activity, owner.props.getProperty("SUBSCRIPTION_PREFECTURE_ALERT_NO_DATA"));
            } else {
                ToastUtility.showToast(owner.activity, owner.menuGroup.subtitle);
            }
        } else {
            ToastUtility.showToast(owner.activity, packet.topic);
        }
    }

    @Override
    public void onClose() {
        // Unlike the other callbacks, a closed connection here keeps the screen open.
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
    }
}
