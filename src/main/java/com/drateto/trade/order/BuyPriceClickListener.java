/*
 * Puts the text of a tapped price cell into the fragment's price input and makes sure the buy
 * option is selected first.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class BuyPriceClickListener implements View.OnClickListener {

    final OrderFragment3 fragment;

    BuyPriceClickListener(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TextView priceView = (TextView) view;
        String priceText = priceView.getText().toString();
        // An empty cell or the "--" placeholder carries no price, so the tap changes neither the
        // buy/sell choice nor the input.
        if (priceText.equals("") || priceText.equals("--")) {
            return;
        }

        RadioGroup radioGroup = (RadioGroup) this.fragment.rootView.findViewById(
                TradeViewIds.go_SRG_BS);
        if (radioGroup.getCheckedRadioButtonId() != TradeViewIds.g_rb_buy) {
            radioGroup.check(TradeViewIds.g_rb_buy);
        }
        this.fragment.priceInput.setText(priceText);
    }
}
