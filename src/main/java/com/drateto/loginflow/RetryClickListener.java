/*
 * Button listener that calls FlowManager.retry with the settings context and the stored message,
 * then dismisses the dialog. Every button index acts the same.
 */
package com.drateto.loginflow;

import android.content.DialogInterface;

// 說明： 重新嘗試的事件監聽器

class RetryClickListener implements DialogInterface.OnClickListener {

    //
    // 欄位
    //

    final FlowManager flowManager;
    final String message;

    //
    // 建構子
    //

    RetryClickListener(FlowManager flowManager, String message) {
        this.flowManager = flowManager;
        this.message = message;
    }

    //
    // 方法
    //

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.flowManager.retry(
                this.flowManager.settings.context, this.message);

        dialog.dismiss();
    }

}
