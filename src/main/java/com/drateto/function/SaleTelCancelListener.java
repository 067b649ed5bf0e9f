/*
 * Cancel button handler for the sale number dialog, which dismisses it and leaves stored values
 * untouched whichever button index is reported.
 */
package com.drateto.function;

import android.content.DialogInterface;

class SaleTelCancelListener
    implements android.content.DialogInterface.OnClickListener
{
    final SystemSettingClickListener parent;

    SaleTelCancelListener(SystemSettingClickListener listener)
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
