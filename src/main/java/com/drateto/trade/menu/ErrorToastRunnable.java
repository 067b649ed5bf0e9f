/*
 * Shows a fixed error toast on the sync callback's activity; SyncResultCallback posts it through
 * runOnUiThread when the file list cannot be read.
 */
package com.drateto.trade.menu;

import com.drateto.variable.utility.ToastUtility;

class ErrorToastRunnable implements Runnable {

    final SyncResultCallback parent;

    ErrorToastRunnable(SyncResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtility.showToast(parent.activity, "檔案內容有誤");
    }
}
