/*
 * Copies the trimmed text of a clicked TextView into the price input, ignoring empty cells and the
 * "--" placeholder.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.TextView;

class DetailTextClickListener implements View.OnClickListener {
    final OrderFragment detail;
    DetailTextClickListener(OrderFragment detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        TextView cell = (TextView) v;
        String price = cell.getText().toString().trim();
        if (!price.equals("") && !price.equals("--")) {
            detail.priceInput.setText(price);
        }
    }
}
