/*
 * Handles the popup button. It adds the stock through updateCustomGroup only when keyboardReady is
 * set; otherwise it just sets the flag back to true for the next popup. Either way it then closes
 * the popup and pops the back stack when a fragment manager exists.
 */
package com.drateto.function;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final StockCodeKeyboardFragment owner;

    DialogCloseListener(StockCodeKeyboardFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        if (owner.keyboardReady) {
            owner.updateCustomGroup();
        } else {
            owner.keyboardReady = true;
        }
        owner.confirmPopup.dismiss();
        if (owner.getFragmentManager() != null) {
            owner.getFragmentManager().popBackStack();
        }
    }
}
