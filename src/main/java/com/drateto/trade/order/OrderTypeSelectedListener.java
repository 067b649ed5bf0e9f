package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

/**
 * Applies the selected spinner position to the price views and clears the
 * query suppression flag.
 */
class OrderTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    final EoOrderFragment fragment;

    OrderTypeSelectedListener(EoOrderFragment eoOrderFragment) {
        fragment = eoOrderFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The spinner also reports its initial selection, so this runs once on setup as well as on
        // user changes.
        fragment.updatePriceViews(position);
        fragment.priceRestored = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
