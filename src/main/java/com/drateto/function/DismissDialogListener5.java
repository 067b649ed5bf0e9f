/*
 * Closes the dialog whose button was pressed; the web view client uses it as the cancel action of
 * its charge confirmation.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissDialogListener5 implements DialogInterface.OnClickListener
{
    final FreeUrlWebViewClient webClient;

    DismissDialogListener5(FreeUrlWebViewClient client)
    {
        webClient = client;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        dialogInterface.dismiss();
    }
}
