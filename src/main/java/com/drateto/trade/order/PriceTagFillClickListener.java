package com.drateto.trade.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class PriceTagFillClickListener implements View.OnClickListener {
    final OrderFragment2 fragment;

    PriceTagFillClickListener(OrderFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.priceInput.getTag().equals("")) {
            String priceValue = ((TextView) v).getText().toString();
            if (!priceValue.equals("") && !priceValue.equals("--")) {
                ((EditText) this.fragment.rootView.findViewById(TradeViewIds.ET_Price)).setText(priceValue);
                ((EditText) this.fragment.rootView.findViewById(TradeViewIds.ET_Price)).setTag("");
            }
        }
    }
}
