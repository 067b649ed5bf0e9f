/*
 * Copies the tapped text view's trimmed text into the order price input, ignoring empty text and
 * "--".
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.TextView;

class QuickFillListener implements View.OnClickListener {
    final GoOrderFragment owner;

    QuickFillListener(GoOrderFragment ref) {
        owner = ref;
    }

    @Override
    public void onClick(View v) {
        String presetPrice = ((TextView) v).getText().toString().trim();
        if (!presetPrice.equals("") && !presetPrice.equals("--")) {
            owner.priceInput.setText(presetPrice);
        }
    }
}
