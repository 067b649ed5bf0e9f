/*
 * Negative-button listener for the what 3 dialog. It passes the THANK_USE_PROGRAM settings string
 * to postError, the same result as cancelling.
 */
package com.drateto.loginflow;

import android.content.DialogInterface;

// 說明： 謝謝 的事件監聽器

class ThankYouClickListener implements DialogInterface.OnClickListener {

    //
    // 欄位
    //

    final MessageHandler handler;

    //
    // 建構子
    //

    ThankYouClickListener(MessageHandler handler) {
        this.handler = handler;
    }

    //
    // 事件
    //

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.handler.flowManager.postError(this.handler.flowManager.settings.getString("THANK_USE_PROGRAM"));
    }

}
