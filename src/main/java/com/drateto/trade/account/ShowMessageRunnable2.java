/*
 * Shows the message in a simple dialog on the fragment's activity; it must run on the UI thread
 * because it creates and shows a dialog.
 */
package com.drateto.trade.account;

import com.drateto.widget.text.DialogUtils;

class ShowMessageRunnable2 implements Runnable
{
    final AccountLoginFragment owner;
    final String message;

    ShowMessageRunnable2(AccountLoginFragment owner, String message)
    {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run()
    {
        DialogUtils.createSimpleDialog(owner.activity, message).show();
    }
}
