package com.drateto.function;

import android.content.DialogInterface;

/**
 * Cancel button of the OrderTel dialog. It dismisses without sending or storing the number.
 */
class OrderTelCancelListener
    implements android.content.DialogInterface.OnClickListener
{
    final SystemSettingClickListener parent;

    OrderTelCancelListener(SystemSettingClickListener itemclicklistener2)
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
