/*
 * Closes its dialog on any button press, whatever index arrives in which, and holds the settings
 * click listener it was created with.
 */
package com.drateto.function;

import android.content.DialogInterface;

class KBarDescriptionCloseListener
    implements android.content.DialogInterface.OnClickListener
{
    final SystemSettingClickListener parent;

    KBarDescriptionCloseListener(SystemSettingClickListener listener)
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
