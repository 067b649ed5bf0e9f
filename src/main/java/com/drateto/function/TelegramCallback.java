/*
 * Handles the response to an alert request. A nonzero code or error code, or a closed connection,
 * shows a configured error toast and clears the host's data. Otherwise the payload is copied,
 * decoded as UTF-8, parsed into a bundle and sent to the owner's UI handler as message 12.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.function.util.AppHelper;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class TelegramCallback implements ResponseHandler {

	final AlertConditionFragment owner;
	
	TelegramCallback(AlertConditionFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onMessage(ResponsePacket packet) {
		// Either nonzero value counts as failure, so no message reaches the UI handler.
		if (packet.code != 0 || packet.errorCode != 0) {
            ToastUtility.showToast(owner.activity, owner.props.getProperty("GetAllAlertError"));
            owner.host.clearData();
            return;
        }
        Message msg = new Message();
        msg.what = 12;

        msg.obj = ParserTelegram.parseBundleRaw(AppHelper.bytesToUtf8String(ConfigLoader.copyBytes(packet.payload)));
        owner.uiHandler.sendMessage(msg);
	}

	@Override
	public void onClose() {
		ToastUtility.showToast(owner.activity, owner.props.getProperty("GetAllAlertTimeout"));
		owner.host.clearData();
	}
}
