/*
 * Closes the related-products popup from the back button. If a dismiss callback is registered it
 * is told, otherwise PopupWindowHelper.dismissAll runs.
 */
package com.drateto.function.financelist;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;

class BackClickListener implements View.OnClickListener {
    final InterrelatedView owner;

    BackClickListener(InterrelatedView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        // listener is static, so the callback set last applies to every InterrelatedView.
        if (InterrelatedView.listener != null) {
            InterrelatedView.listener.onDismiss();
        } else {
            PopupWindowHelper.dismissAll();
        }
    }
}
