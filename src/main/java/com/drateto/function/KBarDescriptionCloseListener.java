package com.drateto.function;

import android.content.DialogInterface;

/**
 * Close action of the K-bar description dialog. It only dismisses, and no setting changes.
 */
class KBarDescriptionCloseListener
    implements android.content.DialogInterface.OnClickListener
{
    final SystemSettingClickListener parent;

    KBarDescriptionCloseListener(SystemSettingClickListener itemclicklistener2)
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
