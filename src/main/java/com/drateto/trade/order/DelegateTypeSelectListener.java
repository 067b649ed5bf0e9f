/*
 * Handles user selections in a spinner whose positions index getMark(). It stores the chosen
 * market code in the shared static marketCode and shows or hides the delegate-type section. It
 * refreshes currency defaults when flag D is 1, then clears entered data and refreshes the
 * best-price display. It acts only after onTouch has set touched, and resets the flag when done.
 */
package com.drateto.trade.order;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.trade.TradeViewIds;

class DelegateTypeSelectListener implements View.OnTouchListener, AdapterView.OnItemSelectedListener {

    final OrderFragment3 fragment;
    boolean touched;

    DelegateTypeSelectListener(OrderFragment3 fragment) {
        this.fragment = fragment;
        this.touched = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.touched = true;
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!this.touched) {
            return;
        }

        View delegateTypeLayout = this.fragment.rootView.findViewById(
                TradeViewIds.go_layout_customize2_delegate_type);
        OrderFragment3.marketCode = this.fragment.tpParameters.getMark()[position];

        // The delegate-type section appears only for position 1 with flag F on. Every other case
        // hides it.
        if (this.fragment.goSetup.isFlagF() && position == 1) {
            delegateTypeLayout.setVisibility(View.VISIBLE);
        } else {
            delegateTypeLayout.setVisibility(View.GONE);
        }

        if (this.fragment.goSetup.getFlagD() == 1) {
            this.fragment.setCurrencyDefaults(position);
        }

        this.fragment.clearViewData();
        this.fragment.refreshBestVisibility();
        this.touched = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
