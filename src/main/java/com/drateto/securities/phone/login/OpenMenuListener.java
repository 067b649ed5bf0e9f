package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class OpenMenuListener
implements DialogInterface.OnClickListener
{
    final LoginMessageHandler4 handler;

    OpenMenuListener(LoginMessageHandler4 paramLoginMessageHandler4)
    {
        this.handler = paramLoginMessageHandler4;
    }

    /**
     * After a normal password change, closing the success dialog goes straight to the "MENU" view.
     */
    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
        this.handler.login.helper.showChoiceDialog("MENU", (LoginMarker)null, (String[])null);
    }
}
