/*
 * Copies the text of a clicked price label into the root view's ET_Price field, skipping labels
 * that are empty or show "--". Unlike PriceTagClickListener, this leaves the field's tag
 * untouched.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class PriceTextClickListener2 implements View.OnClickListener {
    final OrderFragment2 fragment;

    PriceTextClickListener2(OrderFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String priceValue = ((TextView) v).getText().toString();
        if (!priceValue.equals("") && !priceValue.equals("--")) {
            ((EditText) this.fragment.rootView.findViewById(TradeViewIds.ET_Price)).setText(priceValue);
        }
    }
}
