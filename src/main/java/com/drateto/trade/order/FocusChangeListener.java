/*
 * Validates the typed price when the watched view loses focus. The check is skipped while the
 * screen is closing.
 */
package com.drateto.trade.order;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {

    final FuturesOrderFragment3 screen;

    FocusChangeListener(FuturesOrderFragment3 screen) {
        this.screen = screen;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!this.screen.isClosing()) {
            // Gaining focus does nothing; only leaving the field triggers validation.
            if (!hasFocus) {
                screen.validatePrice(screen.priceInput.getText());
            }

        }
    }
}
