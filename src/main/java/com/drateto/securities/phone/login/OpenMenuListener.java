/*
 * When OK is pressed on the change-success dialog, it closes the dialog and asks the login helper
 * to show the "MENU" choice dialog, with no marker and no options.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class OpenMenuListener
implements DialogInterface.OnClickListener
{
    final LoginMessageHandler4 handler;

    OpenMenuListener(LoginMessageHandler4 handler)
    {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        this.handler.login.helper.showChoiceDialog("MENU", (LoginMarker)null, (String[])null);
    }
}
