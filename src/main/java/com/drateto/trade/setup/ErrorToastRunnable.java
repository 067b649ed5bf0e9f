/*
 * Shows a simple dialog whose text is the failed response's topic, on the activity held by the
 * login callback; it is posted through runOnUiThread.
 */
package com.drateto.trade.setup;

import com.drateto.network.ResponsePacket;
import com.drateto.widget.text.DialogUtils;

class ErrorToastRunnable implements Runnable {
    final PublishResponseHandler parent;
    final ResponsePacket response;

    ErrorToastRunnable(PublishResponseHandler parent, ResponsePacket response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        DialogUtils.createSimpleDialog(parent.parent.activity, response.topic).show();
    }
}
