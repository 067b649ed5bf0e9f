/*
 * Shows the message in a simple dialog on the adapter's current activity rather than as a toast;
 * like any dialog, it has to run on the UI thread.
 */
package com.drateto.trade.account;

import com.drateto.widget.text.DialogUtils;

class ToastRunnable implements Runnable {
    final AccountPresenter owner;
    final String message;

    ToastRunnable(AccountPresenter owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    public void run() {
        DialogUtils.createSimpleDialog(AccountLoginAdapter.getInstance().getActivity(), this.message).show();
    }
}
