package com.drateto.loginflow;

// 說明： 重新要求認證時，關閉前一次的網頁認證對話框

class UiUpdateRunnable implements Runnable {

    final FlowManager flowManager;

    UiUpdateRunnable(FlowManager flowManager) {
        this.flowManager = flowManager;
    }

    @Override
    public void run() {
        if (this.flowManager.dialog != null && this.flowManager.dialog.isShowing()) {
            this.flowManager.dialog.dismiss();
        }
        this.flowManager.dialog = null;
    }

}
