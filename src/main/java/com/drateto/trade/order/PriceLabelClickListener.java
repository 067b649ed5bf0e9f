package com.drateto.trade.order;

import android.view.View;
import android.widget.TextView;

class PriceLabelClickListener implements View.OnClickListener {
    final OptionOrderFragment5 owner;
    PriceLabelClickListener(OptionOrderFragment5 owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        String text = ((TextView) v).getText().toString();
        // "-", "--" and empty are placeholders and are ignored. The price is filled only in
        // priceMode 0 or -1.
        if (!text.equals("-") && !text.equals("") && !text.equals("--")) {
            if (owner.priceMode == 0 || owner.priceMode == -1) {
                owner.priceInput.setText(text);
            }
        }
    }
}
