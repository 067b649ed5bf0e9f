/*
 * Shows the configured NO_SUPPORT_TEL_MESSAGE in a simple dialog; callBranch runs it on the UI
 * thread when the device has no telephony.
 */
package com.drateto.trade.secarea;

import com.drateto.widget.text.DialogUtils;

class NoSupportTelRunnable implements Runnable {

    final BranchListFragment activity;

    NoSupportTelRunnable(BranchListFragment activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtils.createSimpleDialog(activity.activity, activity.messageProperties.getProperty("NO_SUPPORT_TEL_MESSAGE")).show();
    }
}
