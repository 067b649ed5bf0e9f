/*
 * Receives the trend-data reply for RtDiagramFragment. On both the reply path and the close path
 * it settles the display: message 6 when composite, otherwise the host's data is cleared. Both
 * paths also reset ncRequested and schedule message 16. A successful reply is parsed into
 * aa5dTrend and drawn on the UI thread through ExchangeDataUiRunnable.
 */
package com.drateto.function;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.TelegramResponseParser2;
import com.drateto.variable.utility.ToastUtility;

class ExchangeDataCallback3 implements ResponseHandler {
	final RtDiagramFragment owner;

	ExchangeDataCallback3(RtDiagramFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onMessage(ResponsePacket responsePacket) {
        if (owner.composite) {
                owner.uiHandler.sendEmptyMessage(6);
        } else {
                owner.host.clearData();
        }

        owner.ncRequested = false;
        // 240 * 1000 ms is four minutes, so message 16 arrives four minutes after this reply,
        // whatever its outcome.
        owner.uiHandler.sendMessageDelayed(owner.uiHandler.obtainMessage(16), 240 * 1000);

        if (responsePacket.code == 0 && responsePacket.errorCode == 0) {
                owner.aa5dTrend = TelegramResponseParser2.parseTrend(owner.stkItem8, AppHelper.bytesToUtf8String(responsePacket.payload));
                owner.activity.runOnUiThread(new ExchangeDataUiRunnable(this));
        } else {
                // The error toast appears only while initialized is set, and it is cleared here,
                // so repeated failures show one toast until the flag is set again.
                if (owner.initialized) {
                        owner.initialized = false;
                        ToastUtility.showToast(owner.activity, responsePacket.topic);
                }
        }
	}

	@Override
	public void onClose() {
        owner.ncRequested = false;

        ToastUtility.showToast(owner.activity, owner.getProps(owner.activity).getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));

        owner.uiHandler.sendMessageDelayed(owner.uiHandler.obtainMessage(16), 240 * 1000);

        if (owner.composite) {
                owner.uiHandler.sendEmptyMessage(6);
        } else {
                owner.host.clearData();
        }
	}
}
