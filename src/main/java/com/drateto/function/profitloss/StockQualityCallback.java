/*
 * Handles the telegram response to the SpNewPStk query for QualityFragment. The payload is decoded
 * as UTF-8 and its status string must equal "000", with zero code and errorCode, before the
 * payload is decoded again and parsed into qualityList. A failure sets enabled false and clears
 * qualityList, so the handler shows the no-data label; a close only sets enabled false and shows a
 * timeout toast. Every path posts MSG_DATA_ALL.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class StockQualityCallback implements ResponseHandler {
    final QualityFragment owner;

    StockQualityCallback(QualityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // Host data is cleared on every response, before the status is checked.
        owner.host.clearData();
        String c = ParserTelegram.parseCString(StockItemUtils.utf8Decode(packet.payload));
        if ((packet.code == 0) && (packet.errorCode == 0) && c.equals("000")) {
            if ( QualityFragment.debug ) { Log.d( QualityFragment.tag, "telegramData.content=" + packet.symbol ); }
            owner.qualityList = ParserTelegram.parseDirectorQualityList(StockItemUtils.utf8Decode(packet.payload));

            owner.handler.sendEmptyMessage(QualityFragment.MSG_DATA_ALL);
        } else {
	    	owner.enabled = false;
	    	owner.qualityList = null;
	    	ToastUtility.showToast(owner.activity, packet.topic);
	        Message msg = owner.handler.obtainMessage();
	        msg.what = QualityFragment.MSG_DATA_ALL;
	        owner.handler.sendMessage(msg);

        }
    }

    @Override
    public void onClose() {
    	owner.enabled = false;
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message msg = owner.handler.obtainMessage();
        msg.what = QualityFragment.MSG_DATA_ALL;
        owner.handler.sendMessage(msg);
    }
}
