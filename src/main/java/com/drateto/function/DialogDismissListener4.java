/*
 * Cancel handler for the multi-match list dialog built by SearchResultHandler2; it just dismisses
 * that dialog.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DialogDismissListener4 implements DialogInterface.OnClickListener {
    final SearchResultHandler2 handler;

    DialogDismissListener4(SearchResultHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
