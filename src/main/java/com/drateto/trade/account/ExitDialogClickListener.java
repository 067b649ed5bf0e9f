/*
 * Any button on the DIALOG_EXIT dialog ends the app through AccountLoginAdapter.exitApp.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener
{
    final DialogExitRunnable owner;

    ExitDialogClickListener(DialogExitRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.adapter.outer.exitApp();
    }
}
