/*
 * Copies the text of a clicked price label into the fragment's ET_Price field and marks that field
 * with the tag M1.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class AltPresetPriceClickListener implements View.OnClickListener {
    final StopOrderFragment fragment;

    @Override
    public void onClick(View view) {
        String price = ((TextView) view).getText().toString();
        // Empty text and the -- placeholder are skipped, so a blank quote never replaces the
        // current price.
        if (!price.equals("") && !price.equals("--")) {
            ((EditText) fragment.contentView.findViewById(TradeViewIds.ET_Price)).setText(price);
            fragment.contentView.findViewById(TradeViewIds.ET_Price).setTag("M1");
        }
    }

    AltPresetPriceClickListener(StopOrderFragment fragment) {
        this.fragment = fragment;
    }
}
