/*
 * Any button on the connection error dialog exits the app. It reaches exitApp through the chain
 * ConnectionErrorRunnable, ConnectionStateListener, LoginHelperAdapter and then
 * AccountLoginAdapter.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class ConnectionErrorClickListener implements DialogInterface.OnClickListener
{
    final ConnectionErrorRunnable owner;

    ConnectionErrorClickListener(ConnectionErrorRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.owner.adapter.outer.exitApp();
    }
}
