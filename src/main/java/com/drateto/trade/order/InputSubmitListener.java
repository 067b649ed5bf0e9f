/*
 * On an editor action, checks the price input text unless the page is closing, and returns false
 * so the default editor handling still runs.
 */
package com.drateto.trade.order;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Only used to submit user input.
 */
class InputSubmitListener implements TextView.OnEditorActionListener {

    final FuturesOrderFragment2 page;

    InputSubmitListener(FuturesOrderFragment2 orderFragment2) {
        page = orderFragment2;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (!page.isClosing()) {
            page.checkPriceInput(page.priceInput.getText());
        }

        return false;
    }
}
