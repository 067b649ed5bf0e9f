/*
 * Same steps as the buy-mode listener but with stepMode 2, set before nextPriceStep is called. The
 * price text is then painted white and onPriceChanged runs.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;

class SellModeClickListener2 implements View.OnClickListener{

    final EoOrderFragment fragment;

    SellModeClickListener2(EoOrderFragment eoOrderFragment) {
        fragment = eoOrderFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.stepMode = 2;
        fragment.priceEdit.setText(fragment.nextPriceStep(fragment.priceEdit.getText().toString()));
        fragment.priceEdit.setTextColor(Color.WHITE);
        fragment.onPriceChanged();
    }
}
