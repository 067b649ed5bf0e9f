/*
 * Copies the text of a tapped price label into the field with id ET_Price and tags that field
 * "M1", the same way QuickPriceClickListener does for priceInput.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class PriceTagClickListenerAlt implements View.OnClickListener {
    final FuturesOptionsTouchFragment owner;

    PriceTagClickListenerAlt(FuturesOptionsTouchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String sT = ((TextView) v).getText().toString();
        // Labels reading "" or "--" are skipped, so the current price is left as it is.
        if (!sT.equals("") && !sT.equals("--")) {
            ((EditText) this.owner.contentView.findViewById(
                    TradeViewIds.ET_Price)).setText(sT);
            ((EditText) this.owner.contentView.findViewById(
                    TradeViewIds.ET_Price)).setTag("M1");
        }
    }
}
