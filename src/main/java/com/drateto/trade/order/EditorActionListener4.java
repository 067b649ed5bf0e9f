/*
 * Editor-action handler for the price field. Unless the fragment is closing, it passes the current
 * price text to OptionOrderFragment5.access$4600.
 */
package com.drateto.trade.order;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener4 implements TextView.OnEditorActionListener {
    final OptionOrderFragment5 owner;
    EditorActionListener4(OptionOrderFragment5 owner) { this.owner = owner; }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (!owner.isClosing()) {
            OptionOrderFragment5.access$4600(owner, owner.priceInput.getText());
        }
        // Returning false lets the default editor action run as well.
        return false;
    }
}
