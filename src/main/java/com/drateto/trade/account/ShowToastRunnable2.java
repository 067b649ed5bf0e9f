/*
 * Posted by AccountLoginAdapter.showDialogOnUi to the UI thread; it shows the message in a simple
 * dialog on the adapter's activity.
 */
package com.drateto.trade.account;

import com.drateto.widget.text.DialogUtils;

class ShowToastRunnable2 implements Runnable
{
    final AccountLoginAdapter owner;
    final String message;

    ShowToastRunnable2(AccountLoginAdapter owner, String message)
    {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run()
    {
        DialogUtils.createSimpleDialog(owner.activity, this.message).show();
    }
}
