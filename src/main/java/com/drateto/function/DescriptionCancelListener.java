/*
 * Closes a dialog opened for the system settings click listener when that dialog is cancelled, for
 * example by the back key.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DescriptionCancelListener
    implements android.content.DialogInterface.OnCancelListener
{
    final SystemSettingClickListener parent;

    DescriptionCancelListener(SystemSettingClickListener listener)
    {
        super();
        parent = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        dialog.dismiss();
    }
}
