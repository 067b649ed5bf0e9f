/*
 * Copies the text of a clicked price label into the ET_Price field and tags that field with "M1";
 * a label that is empty or shows "--" is ignored.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class PriceTagClickListener implements View.OnClickListener {
    final FuturesOptionsTouchFragment owner;

    PriceTagClickListener(FuturesOptionsTouchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String sT = ((TextView) v).getText().toString();
        // The clicked view is cast to TextView without a check, so this listener must only be set
        // on text views.
        if (!sT.equals("") && !sT.equals("--")) {
            ((EditText) this.owner.contentView.findViewById(
                    TradeViewIds.ET_Price)).setText(sT);
            ((EditText) this.owner.contentView.findViewById(
                    TradeViewIds.ET_Price)).setTag("M1");
        }
    }
}
