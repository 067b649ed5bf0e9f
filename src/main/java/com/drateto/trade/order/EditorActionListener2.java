/*
 * When an editor action fires on the watched text view, validates the current price input text
 * unless the screen is closing.
 */
package com.drateto.trade.order;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener2 implements TextView.OnEditorActionListener {

    final FuturesOrderFragment3 screen;

    EditorActionListener2(FuturesOrderFragment3 screen) {
        this.screen = screen;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (!this.screen.isClosing()) {
            screen.validatePrice(screen.priceInput.getText());
        }

        // Returning false leaves the action unconsumed, so the default editor behavior still runs.
        return false;
    }
}
