/*
 * Passes a spinner selection to the order by calling selectItem with the selected position.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final FuturesTouchOrder order;

    SpinnerSelectionListener(FuturesTouchOrder order) {
        this.order = order;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Whatever productType is, the position goes unchanged to selectItem.
        if (this.order.productType == 0) {
            this.order.selectItem(position);
        } else {
            this.order.selectItem(position);
        }
    }

    /**
     * Leaving this empty keeps the last selection in effect when the spinner reports nothing
     * selected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
