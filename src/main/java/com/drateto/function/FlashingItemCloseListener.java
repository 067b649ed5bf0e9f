/*
 * Dismisses the dialog it is attached to whenever one of its buttons is pressed, keeping a
 * reference to the owning settings click listener.
 */
package com.drateto.function;

import android.content.DialogInterface;

class FlashingItemCloseListener
    implements android.content.DialogInterface.OnClickListener
{
    final SystemSettingClickListener parent;

    FlashingItemCloseListener(SystemSettingClickListener listener)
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
