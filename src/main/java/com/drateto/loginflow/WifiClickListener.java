/*
 * OK-button listener for the what 5, 6 and 18 notice dialogs. Pressing OK posts a null error
 * through postError, the same result as cancelling them.
 */
package com.drateto.loginflow;

import android.content.DialogInterface;

// 說明： 無法使用WIFI 的事件監聽器

class WifiClickListener implements DialogInterface.OnClickListener {

    //
    // 欄位
    //

    final MessageHandler handler;

    //
    // 建構子
    //

    WifiClickListener(MessageHandler handler) {
        this.handler = handler;
    }

    //
    // 事件
    //

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.handler.flowManager.postError(null);
    }

}
