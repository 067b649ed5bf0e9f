/*
 * Button handler that only dismisses the dialog it was clicked in, whichever button fired.
 */
package com.drateto.function.util;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
