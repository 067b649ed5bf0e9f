/*
 * Runs checkPriceInput on the fragment's price text whenever the price field reports an editor
 * action, such as the DONE key, and does nothing while the fragment is closing.
 */
package com.drateto.trade.order;

import android.view.KeyEvent;
import android.widget.TextView;

class PriceEditorActionListener3 implements TextView.OnEditorActionListener {

    final FuturesOrderFragment4 fragment;

    PriceEditorActionListener3(FuturesOrderFragment4 pFragment) {
        this.fragment = pFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (fragment.isClosing()) {
            return false;
        }

        fragment.checkPriceInput(fragment.priceInput.getText());

        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
