/*
 * Handles a choice in the time option list dialog.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class TimeOptionDialogListener implements DialogInterface.OnClickListener
{
    final TimeOptionClickListener owner;
    final String[] items;

    TimeOptionDialogListener(TimeOptionClickListener listener, String[] selectedItems)
    {
        owner = listener;
        items = selectedItems;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // which indexes the same items array that the dialog listed; the chosen text is written to
        // timeField, and then refreshTouchSetup runs.
        owner.timeField.setText(items[which]);
        owner.fragment.refreshTouchSetup();
    }
}
