/*
 * Receives the server reply to a multi-row delete. On success it asks for the first page of the
 * current tab again, and that reply flows through the fragment's shared refresh callback into the
 * list. On failure or timeout it shows a toast and clears the host's busy state. When the delete
 * was started by the finish press, every outcome also turns edit mode off and posts handler
 * message 3 to restore the edit controls.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.ToastUtility;

class DeleteResponseCallback2 implements ResponseHandler {
    final PersonalMessageFragment owner;

    DeleteResponseCallback2(PersonalMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket raw) {
        String errCode;
        errCode = ParserTelegram.parseCString(raw.symbol);
        // Any nonzero code or a status string other than "000" counts as failure. Status "005"
        // skips the toast but still clears the busy state.
        if (raw.errorCode != 0 || raw.code != 0 || !errCode.equals("000")) {
            if (!(errCode.equals("005"))) {
                ToastUtility.showToast(this.owner.activity, raw.topic);
            }
            this.owner.host.clearData();
        } else if (AppState.isUseRdx()) {
            // Over HTTP this asks for page "1" with the current page size, while the other branch
            // sends "0" with the product id through server "S". Both store the new id as the
            // newest request, so the refresh callback drops replies to earlier requests.
            String telegram = this.owner.telegramBuilder.buildMessageListHttp(this.owner.currentCode, "1", String.valueOf(this.owner.pageSize), DeviceInfo.deviceId);
            this.owner.requestId = this.owner.publisher.queryHttp(telegram, this.owner.refreshCallback);
        } else {
            String telegram = this.owner.telegramBuilder.buildMessageList(AppState.prodId, this.owner.currentCode, "0", String.valueOf(this.owner.pageSize), DeviceInfo.deviceId);
            this.owner.requestId = this.owner.publisher.query("S", telegram, this.owner.refreshCallback);
        }
        // This runs after the success or failure handling, so a delete started from the finish
        // press leaves edit mode whatever the server answered.
        if (this.owner.deleteRequested) {
            this.owner.editMode = false;
            this.owner.handler.sendEmptyMessage(3);
            this.owner.host.clearData();
        }
    }

    @Override
    public void onClose() {
        // A timeout still ends edit mode for a requested delete, but no reload is sent.
        ToastUtility.showToast(this.owner.activity, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.owner.host.clearData();
        if (this.owner.deleteRequested) {
            this.owner.editMode = false;
            this.owner.handler.sendEmptyMessage(3);
        }
    }
}
