/*
 * Dismisses its dialog on any button press and keeps a reference to the settings click listener
 * that it receives on construction.
 */
package com.drateto.function;

import android.content.DialogInterface;

class StockTagCloseListener
    implements android.content.DialogInterface.OnClickListener
{
    final SystemSettingClickListener parent;

    StockTagCloseListener(SystemSettingClickListener listener)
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
