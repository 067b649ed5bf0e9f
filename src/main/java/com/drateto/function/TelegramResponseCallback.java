/*
 * Receives the network reply for the alert condition setting fragment. A reply with zero code,
 * zero error code and status "000" is parsed into a bundle and posted to the fragment's handler as
 * message 3. Status "005" posts message 10. Any other failure shows the GetAllAlertError text, and
 * a closed connection shows GetAllAlertTimeout. Each failure or close also clears the host's data.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class  TelegramResponseCallback implements ResponseHandler {
	final AlertConditionSettingFragment fragment;

    TelegramResponseCallback(AlertConditionSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        String status = ParserTelegram.parseCString(responsePacket.symbol);
        if(responsePacket.code == 0 && responsePacket.errorCode == 0 && status.equals("000")) {
            Message message = new Message();
            message.what = 3;
            message.obj = ParserTelegram.parseBundleJson(responsePacket.symbol);
            this.fragment.handler.sendMessage(message);
        } else {
        	if(status.equals("005")) {
            	Message msg = Message.obtain();
                msg.what = 10;
                fragment.handler.sendMessage(msg);
            } else {
            	ToastUtility.showToast(this.fragment.activity, this.fragment.props.getProperty("GetAllAlertError"));
            }

            this.fragment.host.clearData();
        }

    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.fragment.activity, this.fragment.props.getProperty("GetAllAlertTimeout"));
        this.fragment.host.clearData();
    }
}
