package com.drateto.loginflow;

import android.content.DialogInterface;

// 說明： WIFI 登入對話框的取消事件監聽器

class WifiDialogCancelListener implements DialogInterface.OnCancelListener {

    final FlowManager flowManager;

    WifiDialogCancelListener(FlowManager flowManager) {
        this.flowManager = flowManager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.flowManager.postError(null);
    }

}
