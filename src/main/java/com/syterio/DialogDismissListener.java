/*
 * OK-button handler for the server environment dialog: it only dismisses the dialog, because the
 * spinner listener has already saved each choice as it was made.
 */
package com.syterio;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final WebSettingLongClickListener longClickListener;
    final Dialog dialog;

    DialogDismissListener(WebSettingLongClickListener longClickListener, Dialog dialog) {
        this.longClickListener = longClickListener;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
