/*
 * Dismisses the dialog whose button was pressed, for any button index, and keeps the
 * MessageHandlerCallback passed in.
 */
package com.drateto.function.util;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener
{
    final MessageHandlerCallback owner;

    DialogDismissClickListener(MessageHandlerCallback ownerRef) {
        owner = ownerRef;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
