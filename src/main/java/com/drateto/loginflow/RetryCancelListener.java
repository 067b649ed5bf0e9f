/*
 * Cancel listener that calls FlowManager.retry with the settings context and the message captured
 * at construction, then dismisses the dialog, just like RetryClickListener.
 */
package com.drateto.loginflow;

import android.content.DialogInterface;

// 說明： 重新嘗試的取消事件監聽器

class RetryCancelListener implements DialogInterface.OnCancelListener {

    //
    // 欄位
    //

    final FlowManager flowManager;
    final String message;

    //
    // 建構子
    //

    RetryCancelListener(FlowManager flowManager, String message) {
        this.flowManager = flowManager;
        this.message = message;
    }

    //
    // 方法
    //

    @Override
    public void onCancel(DialogInterface dialog) {
        this.flowManager.retry(
                this.flowManager.settings.context, this.message);

        dialog.dismiss();
    }

}
