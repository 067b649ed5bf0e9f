package com.drateto.function.mtksmart;

import android.content.DialogInterface;

/**
 * Same behaviour as DialogDismissListener: any button just dismisses the dialog.
 */
class DialogDismissListenerTwo implements DialogInterface.OnClickListener
{
    final SmartAddClickListener2 clickListener;

    DialogDismissListenerTwo(SmartAddClickListener2 smartaddclicklistener2)
    {
        super();
        clickListener = smartaddclicklistener2;
    }

    public void onClick(DialogInterface dialogInterface, int i)
    {
        // The button index i has no effect.
        dialogInterface.dismiss();
    }
}
