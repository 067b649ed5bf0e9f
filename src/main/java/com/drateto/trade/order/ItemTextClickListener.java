/*
 * Copies a clicked TextView's text into the price input as it is, without trimming and without
 * checking for empty or "--" text.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.TextView;

class ItemTextClickListener implements View.OnClickListener {
    final GoOrderFragment fragment;
    ItemTextClickListener(GoOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TextView cell = (TextView) v;
        String price = cell.getText().toString();
        fragment.priceInput.setText(price);
    }
}
