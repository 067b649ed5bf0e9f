/*
 * Clears only the price field on tap and leaves the price fraction field as it is.
 */
package com.drateto.trade.order;

import android.view.View;

class PriceClearListener implements View.OnClickListener{

    final EoOrderFragment fragment;

    PriceClearListener(EoOrderFragment eoOrderFragment) {
        fragment = eoOrderFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.priceEdit.setText("");
    }
}
