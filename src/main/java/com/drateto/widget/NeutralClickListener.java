/*
 * Click handler for the center button that only reports BUTTON_NEUTRAL to the listener.
 */
package com.drateto.widget;

import android.content.DialogInterface;
import android.view.View;

class NeutralClickListener implements View.OnClickListener {
    final ActionDialog dialog;

    NeutralClickListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Never dismisses, so the listener must close the dialog itself when that is wanted.
        if (dialog.neutralListener != null) {
            dialog.neutralListener.onClick(dialog,
                    DialogInterface.BUTTON_NEUTRAL);
        }

    }
}
