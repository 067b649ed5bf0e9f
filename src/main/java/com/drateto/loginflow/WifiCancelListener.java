/*
 * Cancel listener shared by the what 5, 6 and 18 notice dialogs. Cancelling posts a null error
 * through postError, like their OK button.
 */
package com.drateto.loginflow;

import android.content.DialogInterface;

// 說明： 無法使用WIFI 的取消事件監聽器

class WifiCancelListener implements DialogInterface.OnCancelListener {

    //
    // 欄位
    //

    final MessageHandler handler;

    //
    // 建構子
    //

    WifiCancelListener(MessageHandler handler) {
        this.handler = handler;
    }

    //
    // 事件
    //

    @Override
    public void onCancel(DialogInterface dialog) {
        this.handler.flowManager.postError(null);
    }

}
