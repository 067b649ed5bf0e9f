/*
 * Negative-style handler for the wear check dialog that only dismisses it, whatever which value
 * the button reports.
 */
package com.drateto.function;

import android.content.DialogInterface;

class WearCheckCancelListener
    implements android.content.DialogInterface.OnClickListener
{
    final SystemSettingClickListener parent;

    WearCheckCancelListener(SystemSettingClickListener listener)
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
