package com.drateto.function;

import android.content.DialogInterface;

/**
 * Cancel button of the SaleTel dialog. It dismisses without sending or storing anything.
 */
class SaleTelCancelListener
    implements android.content.DialogInterface.OnClickListener
{
    final SystemSettingClickListener parent;

    SaleTelCancelListener(SystemSettingClickListener itemclicklistener2)
    {
        super();
        parent = itemclicklistener2;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int which)
    {
        dialoginterface.dismiss();
    }
}
