package com.drateto.trade.setup;

import android.content.DialogInterface;

/**
 * Simple dismiss click listener for dialogs.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog. The pressed button index is ignored.
        dialog.dismiss();
    }
}
