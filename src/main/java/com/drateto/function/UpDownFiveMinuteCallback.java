/*
 * Handles the reply to RankingFrame's five-minute ranking query, which is request flag 1. A
 * successful payload is copied, turned into a string, parsed into an ItemSection and posted as
 * message 0 to the frame's handler, which installs the section and hides the progress bar. An
 * error reply toasts the packet's topic, and a closed connection toasts the timeout text; both
 * then post message 3 to hide the progress bar.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.ItemSection;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class UpDownFiveMinuteCallback implements ResponseHandler {
	final RankingFrame owner;

	UpDownFiveMinuteCallback(RankingFrame owner) {
		this.owner = owner;
	}
	@Override
	public void onMessage(ResponsePacket responsePacket) {
                        if (responsePacket.code == 0 && responsePacket.errorCode == 0) {
                                String returnString = AppHelper.bytesToUtf8String(ConfigLoader.copyBytes(responsePacket.payload));
                                ItemSection list;
                                list = ParserTelegram.parseItemSection(returnString);

                                // The section is passed through the handler so that the frame's
                                // data and list change only on the handler's thread.
                                Message msg = Message.obtain();
                                msg.what = 0;
                                msg.obj = list;
                                owner.handler.sendMessage(msg);
                        } else {
                                ToastUtility.showToast(owner.activity, responsePacket.topic);
                                owner.handler.sendEmptyMessage(3);
                        }
	}

	@Override
	public void onClose() {
                        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));

                        owner.handler.sendEmptyMessage(3);
	}
}
