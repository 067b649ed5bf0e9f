/*
 * Receives the reply to one alert request started by DeleteClickListener2. Success means both code
 * and errorCode are 0. It posts message 4 to the owner's handler, carrying the code at the
 * listener's stored position. Any other reply toasts its topic. Replies and timeouts alike end by
 * clearing the progress shown when the request began.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

class DeleteCallback implements ResponseHandler {
	DeleteCallback(DeleteClickListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void onClose() {
		ToastUtility.showToast(this.listener.adapter.owner.activity,
				this.listener.adapter.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    	this.listener.adapter.owner.listener.clearData();
	}
	// 回傳
	@Override
	public void onMessage(ResponsePacket responsePacket) {

		if ((responsePacket.code == 0) && (responsePacket.errorCode == 0)) {
			Message message = new Message();
			message.what = 4;
			message.obj = this.listener.adapter.owner.codes[this.listener.position];
			this.listener.adapter.owner.handler.sendMessage(message);
		} else {
			ToastUtility.showToast(this.listener.adapter.owner.activity, responsePacket.topic);
		  }
		this.listener.adapter.owner.listener.clearData();
	}

	final DeleteClickListener2 listener;
}
