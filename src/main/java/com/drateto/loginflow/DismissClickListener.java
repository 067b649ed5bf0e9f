/*
 * Dialog button listener that only dismisses the clicked dialog. It leaves flow state untouched,
 * whichever button index arrives.
 */
package com.drateto.loginflow;

import android.content.DialogInterface;

// 說明： 關閉對話框的事件監聽器

class DismissClickListener implements DialogInterface.OnClickListener {

    //
    // 欄位
    //

    final FlowManager flowManager;

    //
    // 建構子
    //

    DismissClickListener(FlowManager flowManager) {
        this.flowManager = flowManager;
    }

    //
    // 方法
    //

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
