package com.drateto.function;

import android.content.DialogInterface;

/**
 * Close action of the flashing item name description dialog. It only dismisses and saves nothing.
 */
class FlashingItemCloseListener
    implements android.content.DialogInterface.OnClickListener
{
    final SystemSettingClickListener parent;

    FlashingItemCloseListener(SystemSettingClickListener itemclicklistener2)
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
