/*
 * Cancel button handler for the order number dialog: it dismisses the dialog and changes nothing,
 * leaving any typed text unsaved.
 */
package com.drateto.function;

import android.content.DialogInterface;

class OrderTelCancelListener
    implements android.content.DialogInterface.OnClickListener
{
    final SystemSettingClickListener parent;

    OrderTelCancelListener(SystemSettingClickListener listener)
    {
        super();
        parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
