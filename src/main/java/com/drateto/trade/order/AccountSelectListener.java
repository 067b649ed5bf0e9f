package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class AccountSelectListener implements AdapterView.OnItemSelectedListener {
    final OrderFragment3 fragment;

    AccountSelectListener(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.updateCurrencySpinnerEnabled();
        this.fragment.updatePreAmount();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
