/*
 * Builds the connection error dialog with DialogUtils and shows it; ConnectionStateListener posts
 * this runnable with runOnUiThread. Its click listener ends the app.
 */
package com.drateto.trade.account;

import com.drateto.widget.text.DialogUtils;

class ConnectionErrorRunnable implements Runnable
{
    final ConnectionStateListener owner;
    final String message;

    ConnectionErrorRunnable(ConnectionStateListener owner, String message)
    {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run()
    {
        DialogUtils.createOkDialogCancelable(owner.adapter.outer.activity, message, new ConnectionErrorClickListener(this), false).show();
    }
}
