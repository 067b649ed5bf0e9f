/*
 * Handles the reply to a request for alert data for an AlertConditionFragment. A good reply is
 * decoded and posted to the fragment's uiHandler as message 3, while an error reply or a closed
 * connection shows a toast and clears the host's data.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class AlertResultCallback implements ResponseHandler {
    final AlertConditionFragment host;

    AlertResultCallback(AlertConditionFragment host) {
        this.host = host;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // Only a reply with both code and errorCode equal to zero counts as success.
        if (response.code == 0 && response.errorCode == 0) {
            Message msg = new Message();
            msg.what = 3;
            // The payload is copied, turned into a UTF-8 string and parsed as bundle text, and the
            // result travels in msg.obj.
            msg.obj = ParserTelegram.parseBundleText(
                    AppHelper.bytesToUtf8String(ConfigLoader.copyBytes(response.payload)));
            host.uiHandler.sendMessage(msg);
        } else {
            ToastUtility.showToast(host.activity, host.props.getProperty("GetAllAlertError"));
            host.host.clearData();
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(host.activity, host.props.getProperty("GetAllAlertTimeout"));
        host.host.clearData();
    }
}
