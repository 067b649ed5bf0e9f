/*
 * When the fragment has file items, a click calls showPopupOptions, then builds a PopOption from
 * those items, the strategy state's order and the aux handler, stores it on the fragment and shows
 * it at the clicked view.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.widget.PopOption;

class PopOptionClickListener4 implements View.OnClickListener {
    final FuturesOptionsStopOrder fragment;

    PopOptionClickListener4(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View parent) {
        if (this.fragment.fileItems != null) {
            this.fragment.showPopupOptions();
            this.fragment.popOption = new PopOption(this.fragment.activity, this.fragment.fileItems, this.fragment.strategyState.getOrder(), this.fragment.auxHandler, false, false);
            this.fragment.popOption.show(parent);
        }
    }
}
