/*
 * Cancel listener for the WebView dialog that MessageHandler keeps in flowManager.dialog.
 * Cancelling posts an error with a null message through postError.
 */
package com.drateto.loginflow;

import android.content.DialogInterface;

// 說明： 網頁對話框的取消事件監聽器

class WebViewCancelListener implements DialogInterface.OnCancelListener {

    //
    // 欄位
    //

    final MessageHandler handler;

    //
    // 建構子
    //

    WebViewCancelListener(MessageHandler handler) {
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
