package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;

/**
 * Selects side mode 1, reformats the price field and refreshes the side views.
 */
class BuyModeClickListener2 implements View.OnClickListener{

    final EoOrderFragment fragment;

    BuyModeClickListener2(EoOrderFragment eoOrderFragment) {
        fragment = eoOrderFragment;
    }

    @Override
    public void onClick(View view) {
        // Set first so that nextPriceStep steps one rung up.
        fragment.stepMode = 1;
        fragment.priceEdit.setText(fragment.nextPriceStep(fragment.priceEdit.getText().toString()));
        fragment.priceEdit.setTextColor(Color.WHITE);
        fragment.onPriceChanged();
    }
}
