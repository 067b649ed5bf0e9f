/*
 * Stateless dialog button handler that dismisses its dialog whichever button was pressed.
 */
package com.drateto.function.util;

import android.content.DialogInterface;

final class DialogDismissOnClickListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
