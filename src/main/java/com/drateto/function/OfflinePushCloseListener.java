/*
 * Button handler that simply dismisses its dialog, ignoring which button fired, and keeps the
 * settings click listener passed to its constructor.
 */
package com.drateto.function;

import android.content.DialogInterface;

class OfflinePushCloseListener
    implements android.content.DialogInterface.OnClickListener
{
    final SystemSettingClickListener parent;

    OfflinePushCloseListener(SystemSettingClickListener listener)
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
