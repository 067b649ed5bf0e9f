package com.drateto.loginflow;

import android.content.DialogInterface;

// 說明： 離開程式的事件監聽器

class ExitProgramListener implements DialogInterface.OnClickListener {

    final FlowManager flowManager;

    ExitProgramListener(FlowManager flowManager) {
        this.flowManager = flowManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.flowManager.postError(null);
    }

}
