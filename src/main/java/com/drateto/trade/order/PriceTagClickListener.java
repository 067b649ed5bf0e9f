package com.drateto.trade.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class PriceTagClickListener implements View.OnClickListener {
    final OrderFragment2 fragment;

    PriceTagClickListener(OrderFragment2 fragment) {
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
