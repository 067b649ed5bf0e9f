/*
 * Click handler for the confirm button: calls the positive listener with BUTTON_POSITIVE, then
 * dismisses if autoDismiss allows.
 */
package com.drateto.widget;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final ActionDialog dialog;

    PositiveClickListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.positiveListener != null) {
            dialog.positiveListener.onClick(dialog,
                    DialogInterface.BUTTON_POSITIVE);
        }
        // Checked after the listener runs, so the listener can call setAutoDismiss(false) and keep
        // the dialog open for that tap.
        if(dialog.autoDismiss){
            dialog.dismiss();
        }

    }
}
