/*
 * Cancel listener for the what 3 dialog. It posts the settings string THANK_USE_PROGRAM through
 * postError, so cancelling matches that dialog's negative button.
 */
package com.drateto.loginflow;

import android.content.DialogInterface;

// 說明： 謝謝 的事件監聽器

class ThankYouCancelListener implements DialogInterface.OnCancelListener {

    //
    // 欄位
    //

    final MessageHandler handler;

    //
    // 建構子
    //

    ThankYouCancelListener(MessageHandler handler) {
        this.handler = handler;
    }

    //
    // 事件
    //

    @Override
    public void onCancel(DialogInterface dialog) {
        this.handler.flowManager.postError(this.handler.flowManager.settings.getString("THANK_USE_PROGRAM"));
    }

}
