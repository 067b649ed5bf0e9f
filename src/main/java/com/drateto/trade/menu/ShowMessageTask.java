/*
 * Runnable that builds and shows a simple dialog with the response packet's topic text. It reads
 * its context from the handler's menu callback when run, not when constructed.
 */
package com.drateto.trade.menu;

import android.app.Dialog;

import com.drateto.network.ResponsePacket;
import com.drateto.widget.text.DialogUtils;

class ShowMessageTask implements Runnable {
    final ResponsePacket message;
    final AccountsDetailResponseHandler handler;

    ShowMessageTask(AccountsDetailResponseHandler handler, ResponsePacket message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        Dialog dialog = DialogUtils.createSimpleDialog(this.handler.menuCallback.context, this.message.topic);
        dialog.show();
    }
}
