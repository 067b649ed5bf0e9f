/*
 * Copies a price tapped in a quote column into the price input, handling left and right clicks
 * alike. The copy happens only when the price-type button's text passes the check. Null, empty and
 * -- values are ignored.
 */
package com.drateto.trade.order;

import com.drateto.variable.object.STKItem;
import com.drateto.widget.OnColumnClickListener;

class PriceUpdateListener implements OnColumnClickListener {

    final FuturesOrderFragment3 screen;

    PriceUpdateListener(FuturesOrderFragment3 screen) {
        this.screen = screen;
    }

    @Override
    public void onLeftClick(STKItem item, int column, String value) {
        this.updatePriceField(value);
    }

    @Override
    public void onRightClick(STKItem item, int column, String value) {
        this.updatePriceField(value);
    }

    private void updatePriceField(String price) {
        if (screen.priceTypeButton.getText().equals("")) {
            // -- is the column's placeholder rather than a price, so it never reaches the input.
            if (price == null || price.equals("") || price.equals("--")) {
                return;
            }

            screen.priceInput.setText(price);
        }

    }
}
