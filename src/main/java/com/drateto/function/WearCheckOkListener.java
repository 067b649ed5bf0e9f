/*
 * Responds to the dialog's button by asking the owning fragment to open a fixed web address. It
 * does not dismiss the dialog itself.
 */
package com.drateto.function;

import android.content.DialogInterface;

class WearCheckOkListener
    implements android.content.DialogInterface.OnClickListener
{
    final SystemSettingClickListener parent;

    WearCheckOkListener(SystemSettingClickListener listener)
    {
        super();
        parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        parent.owner.openUrl("http://www.android.com/wear/check/");
    }
}
