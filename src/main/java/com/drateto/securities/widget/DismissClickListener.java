/*
 * Click listener that dismisses the AlertDialog it was constructed with; onClick does nothing
 * else.
 */
package com.drateto.securities.widget;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final BaseWebBridge owner;
    final AlertDialog dialog;

    DismissClickListener(final BaseWebBridge owner, final AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(final View v) {
        this.dialog.dismiss();
    }
}
