/*
 * Handles the reply to RankingFrame's ranking query, which is request flag 0. When both code and
 * errorCode are zero, the copied payload is parsed into an ItemSection and posted as message 0,
 * which installs it and hides the progress bar. Otherwise the packet's topic is toasted. A closed
 * connection shows the timeout text instead, and both failure paths post message 3 so the progress
 * bar does not stay visible.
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

class UpDownRankCallback implements ResponseHandler {
	final RankingFrame owner;

	UpDownRankCallback(RankingFrame owner) {
		this.owner = owner;
	}
	@Override
	public void onMessage(ResponsePacket responsePacket) {
                        if (responsePacket.code == 0 && responsePacket.errorCode == 0) {
                                String returnString = AppHelper.bytesToUtf8String(ConfigLoader.copyBytes(responsePacket.payload));
                                ItemSection list;
                                list = ParserTelegram.parseItemSection(returnString);

                                // Message.obtain reuses a pooled message, and the handler applies
                                // the new section on its own thread.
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
