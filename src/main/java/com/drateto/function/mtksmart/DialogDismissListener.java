/*
 * Dialog button handler that closes the dialog whose button was pressed, whatever button index
 * arrives in which.
 */
package com.drateto.function.mtksmart;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener
{
    final SmartAddClickListener2 clickListener;

    DialogDismissListener(SmartAddClickListener2 clickListener)
    {
        super();
        this.clickListener = clickListener;
    }

    public void onClick(DialogInterface dialogInterface, int which)
    {
        dialogInterface.dismiss();
    }
}
