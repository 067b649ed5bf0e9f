/*
 * Raises the typed price by one on each tap, with no upper bound.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.Toast;

import java.math.BigDecimal;

class PriceIncrementClickListener implements View.OnClickListener {
    final FuturesOptionsTouchFragment owner;

    PriceIncrementClickListener(FuturesOptionsTouchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Uses the same number pattern as PriceDecrementClickListener. A mismatch, including empty
        // text, shows a format-error toast and empties the field.
        if (!this.owner.priceInput.getText().toString().matches("^[-]?\\d+(\\.\\d+)?$")) {
            Toast.makeText(this.owner.getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
            this.owner.priceInput.setText("");
            return;
        }
        if (this.owner.priceInput != null && !this.owner.priceInput.getText().toString().equals("")) {
            BigDecimal oldPrice = new BigDecimal(this.owner.priceInput.getText().toString());
            // The scale is kept, so "2.50" gives "3.50". Negative values also step up: "-3" gives
            // "-2".
            String newPrice = oldPrice.add(BigDecimal.ONE).toPlainString();
            this.owner.priceInput.setText(newPrice);
        }
    }
}
