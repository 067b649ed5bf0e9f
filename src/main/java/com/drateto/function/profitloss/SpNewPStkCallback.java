/*
 * Handles the HTTP response to the SpNewPStk query for QualityFragment. Every response first
 * clears the host's data. On success the symbol text is parsed into qualityList; on failure or on
 * close, enabled is set false and a toast is shown. Each path posts MSG_DATA_ALL so the handler
 * redraws, and a failure keeps any previous qualityList.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class SpNewPStkCallback implements ResponseHandler {
    final QualityFragment owner;

    SpNewPStkCallback(QualityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        owner.host.clearData();
        // Success needs both codes at 0 and "000" somewhere after the first character of symbol:
        // "x000" passes, while a symbol whose only "000" is at its start fails.
        if ((packet.code == 0) && (packet.errorCode == 0) && (packet.symbol.indexOf("000") > 0)) {
            if ( QualityFragment.debug ) { Log.d( QualityFragment.tag, "telegramData.content=" + packet.symbol ); }
            owner.qualityList = ParserTelegram.parseDirectorQualityList(packet.symbol);
            owner.handler.sendEmptyMessage(QualityFragment.MSG_DATA_ALL);
        } else {
	    	owner.enabled = false;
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
