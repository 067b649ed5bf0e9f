/*
 * Calls updatePreAmount on every reported selection, whatever the position. Unlike the touch-gated
 * listeners, it also reacts to selections made in code.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectListener3 implements AdapterView.OnItemSelectedListener {

    final OrderFragment3 fragment;

    SpinnerSelectListener3(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        this.fragment.updatePreAmount();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
