package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class SpareItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final GoOrderFragment owner;

    SpareItemSelectedListener(GoOrderFragment ref) {
        owner = ref;
    }

    /**
     * Any spinner choice recomputes the pre-amount display. Clearing the selection changes
     * nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.updatePreAmountDisplay();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
