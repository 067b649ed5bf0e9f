/*
 * When run, shows the stored message in an OK dialog from DialogUtils with its last flag set to
 * false; pressing the button calls dismissSettings on the owning page through
 * MessageDialogClickListener.
 */
package com.drateto.function.ipconfig;

import com.drateto.widget.text.DialogUtils;

class ShowMessageRunnable implements Runnable {
    final IpSettingPage owner;
    final String message;

    ShowMessageRunnable(IpSettingPage page, String text) {
        this.owner = page;
        this.message = text;
    }

    @Override
    public void run() {
        String text = message;
        MessageDialogClickListener clickListener = new MessageDialogClickListener(this);
        DialogUtils.createOkDialogCancelable(owner.activity, text, clickListener, false).show();
    }
}
