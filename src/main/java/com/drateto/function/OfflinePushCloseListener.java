package com.drateto.function;

import android.content.DialogInterface;

/**
 * Close action of the offline push description dialog. It only dismisses and saves nothing.
 */
class OfflinePushCloseListener
    implements android.content.DialogInterface.OnClickListener
{
    final SystemSettingClickListener parent;

    OfflinePushCloseListener(SystemSettingClickListener itemclicklistener2)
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
