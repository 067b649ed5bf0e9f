/*
 * When the price field loses focus and the fragment is not closing, passes the price text to
 * OptionOrderFragment5.access$4600, the same call EditorActionListener4 makes.
 */
package com.drateto.trade.order;

import android.view.View;

class FocusLostListener implements View.OnFocusChangeListener {
    final OptionOrderFragment5 owner;
    FocusLostListener(OptionOrderFragment5 owner) { this.owner = owner; }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!owner.isClosing() && !hasFocus) {
            OptionOrderFragment5.access$4600(owner, owner.priceInput.getText());
        }
    }
}
