/*
 * Puts a tapped price cell into the fragment's price input and leaves the buy/sell choice
 * unchanged. The text is trimmed first, so a cell holding only spaces counts as empty and the tap
 * is ignored, just like "--".
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.TextView;

class PriceItemClickListener2 implements View.OnClickListener {

    final OrderFragment3 fragment;

    PriceItemClickListener2(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String priceText = ((TextView) view).getText().toString().trim();
        if (priceText.equals("") || priceText.equals("--")) {
            return;
        }
        this.fragment.priceInput.setText(priceText);
    }
}
