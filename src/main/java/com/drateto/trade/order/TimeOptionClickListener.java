package com.drateto.trade.order;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/**
 * Lets the user pick the minutes or seconds of a time-split touch order's interval from 0 to 59.
 * The picked value goes into timeField (TimeOptionDialogListener).
 */
class TimeOptionClickListener implements View.OnClickListener
{
    final FuturesOptionsBaseTrade fragment;
    final EditText timeField;

    TimeOptionClickListener(FuturesOptionsBaseTrade frag, EditText field)
    {
        fragment = frag;
        timeField = field;
    }

    @Override
    public void onClick(View view)
    {
        String[] values = new String[60];
        for (int i = 0; i < values.length; i++)
            values[i] = String.valueOf(i);
        // A list dialog closes itself when an item is picked.
        new AlertDialog.Builder(fragment.activity)
                .setItems(values, new TimeOptionDialogListener(this, values))
                .show();
    }
}
