/*
 * Copies the text of a tapped price label into the ET_Price input. The clicked view must be a
 * TextView.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class PriceTextClickListener3 implements View.OnClickListener {
    final StopOrderFragment owner;

    PriceTextClickListener3(StopOrderFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        String charSequence = ((TextView) view).getText().toString();
        // Empty text and the "--" placeholder are skipped, so a label with no value never
        // overwrites the entered price.
        if (!charSequence.equals("") && !charSequence.equals("--")) {
            ((EditText) this.owner.contentView.findViewById(TradeViewIds.ET_Price)).setText(charSequence);
        }
    }
}
