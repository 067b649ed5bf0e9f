/*
 * Closes the related-products popup from the close button, in the same way as the back button. A
 * registered callback is told, otherwise dismissAll runs.
 */
package com.drateto.function.financelist;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;

class CloseClickListener implements View.OnClickListener {
    final InterrelatedView owner;

    CloseClickListener(InterrelatedView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        // The same static listener is shared by every instance.
        if (InterrelatedView.listener != null) {
            InterrelatedView.listener.onDismiss();
        } else {
            PopupWindowHelper.dismissAll();
        }
    }
}
