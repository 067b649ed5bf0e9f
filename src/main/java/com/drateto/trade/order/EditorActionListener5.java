/*
 * Starts a stock lookup from the item id field when the keyboard's Done action fires.
 */
package com.drateto.trade.order;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener5 implements TextView.OnEditorActionListener {
    final OrderFragment3 fragment;

    EditorActionListener5(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Both conditions must hold: another action id, or an empty field, does nothing.
        if (actionId == EditorInfo.IME_ACTION_DONE && !TextUtils.isEmpty(this.fragment.itemIdInput.getText().toString())) {
            this.fragment.onStockSelected(this.fragment.itemIdInput.getText().toString());
        }
        // Returning false marks the action as not consumed, so the framework's default handling
        // for it still runs.
        return false;
    }
}
