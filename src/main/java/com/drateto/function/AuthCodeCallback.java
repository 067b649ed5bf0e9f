/*
 * Receives the reply to the phone request and turns it into handler messages: 2 on close, 3 when
 * the status parses as "0", and 4 with an error text otherwise.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;

class AuthCodeCallback implements ResponseHandler{
	final AuthClickListener owner;
	AuthCodeCallback(AuthClickListener owner){
		this.owner = owner;
	}

	@Override
	public void onClose() {
		owner.owner.handler.sendEmptyMessage(2);
	}

	@Override
	public void onMessage(ResponsePacket message) {

		if (message.code == 0 && message.errorCode == 0) {
			String msg = AppHelper.bytesToUtf8String(message.payload);
			String[] lines = msg.split("\n");
			lines[0] = lines[0].split("\r")[0];

			// Status is the first line, cut at any carriage return, taken from index 2 on; for
			// "ab0\r" that is "0". The failure text is the second line from index 2.
			if (lines[0].subSequence(2, lines[0].length()).toString()
					.equals("0")) {
				owner.owner.handler.sendEmptyMessage(3);
			} else {
				Message mesg = new Message();
				mesg.what = 4;
				mesg.obj = lines[1].subSequence(2, lines[1].length());
				owner.owner.handler.sendMessage(mesg);

			}
		} else {
			Message mesg = new Message();
			mesg.what = 4;
			mesg.obj = message.topic;
			owner.owner.handler.sendMessage(mesg);

		}
	}
}
