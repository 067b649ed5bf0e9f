package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class DetailItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final OrderFragment detail;
    DetailItemSelectedListener(OrderFragment detail) {
        this.detail = detail;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Unlike CurrencySelectedListener, no first event is skipped; every selection refreshes the
        // currency preview.
        detail.updatePreAmount();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
