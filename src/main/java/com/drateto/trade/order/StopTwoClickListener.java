package com.drateto.trade.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class StopTwoClickListener implements View.OnClickListener {
    final FoStopOrderPage owner;

    StopTwoClickListener(FoStopOrderPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String sT = ((TextView) v).getText().toString();
        // Empty labels and the "--" placeholder are skipped, so the price field keeps its current
        // text.
        if (!sT.equals("") && !sT.equals("--")) {
            EditText priceField = owner.contentView.findViewById(TradeViewIds.ET_Price);
            priceField.setText(sT);
        }
    }
}
