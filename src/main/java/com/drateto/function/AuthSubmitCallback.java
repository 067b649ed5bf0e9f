/*
 * Receives the reply to the auth request. On status "0" it saves the typed phone number with
 * AppState.uniqueId, resets the custom-stock group with a fixed key and posts message 6; otherwise
 * it posts message 5 with an error text.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.loginflow.PhoneInfo;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.AppState;

class AuthSubmitCallback implements ResponseHandler{
	final AuthClickListener owner;

	AuthSubmitCallback(AuthClickListener owner){
		this.owner = owner;
	}

	@Override
	public void onClose() {
		// onClose also posts 5, but with no obj, unlike the failure paths below.
		owner.owner.handler.sendEmptyMessage(5);
	}

	@Override
	public void onMessage(ResponsePacket message) {
		if (message.code == 0 && message.errorCode == 0) {
			String msg = AppHelper.bytesToUtf8String(message.payload);
			String[] lines = msg.split("\n");
			lines[0] = lines[0].split("\r")[0];
			// Parsed as in AuthCodeCallback: the first line is cut at a carriage return and
			// compared from index 2 on.
			if (lines[0].subSequence(2, lines[0].length()).toString()
					.equals("0")) {
				PhoneInfo.savePhone(owner.owner.activity, owner.owner.telephoneEdit.getText().toString(), AppState.uniqueId);
				CustomStockUtility.updateGroup(owner.owner.activity, "00000000000000", null, null);
				owner.owner.handler.sendEmptyMessage(
						6);
			} else {
				Message mesg = new Message();
				mesg.what = 5;
				mesg.obj = lines[1].subSequence(2, lines[1].length());
				owner.owner.handler.sendMessage(mesg);
			}
		} else {
			Message mesg = new Message();
			mesg.what = 5;
			mesg.obj = message.topic;
			owner.owner.handler.sendMessage(mesg);

		}
	}
}
