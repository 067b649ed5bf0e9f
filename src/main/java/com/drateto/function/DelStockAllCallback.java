/*
 * Handles the server reply to a delete-all alert request for one list row. Success posts message
 * 6, carrying the row position, to the owning list's UI handler. An error reply or a closed
 * connection shows a toast with property text and clears the host's data.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

class DelStockAllCallback implements ResponseHandler {
	final AlertListAdapter host;
	final int position;

	DelStockAllCallback(AlertListAdapter host, int position) {
		this.host = host;
		this.position = position;
	}
	@Override
	public void onMessage(ResponsePacket responsePacket) {
        // Success requires both the packet code and the error code to be zero.
        if (responsePacket.code == 0 && responsePacket.errorCode == 0)
        {
			Message msg = new Message();
			msg.what = 6;
			msg.obj = position;
			host.owner.uiHandler.sendMessage(msg);
        }
        else
        {
            ToastUtility.showToast(host.owner.activity, host.owner.props.getProperty("DelStockAllAlertError"));

			host.owner.host.clearData();
        }
 	}

	@Override
	public void onClose() {
        ToastUtility.showToast(host.owner.activity, host.owner.props.getProperty("DelStockAllAlertTimeout"));
		host.owner.host.clearData();
 	}
}
