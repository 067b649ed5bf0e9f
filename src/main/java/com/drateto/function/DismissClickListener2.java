/*
 * A dialog button listener that closes whichever dialog it is attached to; the handler passed to
 * the constructor is not kept.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissClickListener2
        implements DialogInterface.OnClickListener
{
    DismissClickListener2(ListMessageHandler handler)
    {
    }

    /** Dismisses the dialog. */
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
