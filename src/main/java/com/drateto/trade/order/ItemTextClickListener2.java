/*
 * Copies the text of the clicked view into priceInput; the listener must be attached to a TextView
 * or the cast fails.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.TextView;

class ItemTextClickListener2 implements View.OnClickListener {
    final OrderFragment orderPage;

    ItemTextClickListener2(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public void onClick(View v) {
        String price = ((TextView) v).getText().toString();
        orderPage.priceInput.setText(price);
    }
}
