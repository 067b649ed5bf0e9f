/*
 * Click handler for the cancel button: calls the negative listener with BUTTON_NEGATIVE, then
 * dismisses.
 */
package com.drateto.widget;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final ActionDialog dialog;

    NegativeClickListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.negativeListener != null) {
            dialog.negativeListener.onClick(dialog,
                    DialogInterface.BUTTON_NEGATIVE);
        }
        // Dismisses even when no listener is set, ignoring autoDismiss.
        dialog.dismiss();
    }
}
