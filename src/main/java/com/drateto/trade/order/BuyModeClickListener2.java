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
        // Set first so that nextPriceStep and updateSideView both run with side 1.
        fragment.sideMode = 1;
        fragment.priceEdit.setText(fragment.nextPriceStep(fragment.priceEdit.getText().toString()));
        fragment.priceEdit.setTextColor(Color.WHITE);
        fragment.updateSideView();
    }
}
