/*
 * Shows the fragment's best-five popup anchored at the clicked view. bestFivePopup must already
 * exist when a click arrives.
 */
package com.drateto.trade.order;

import android.view.View;

class ViewClickListener implements View.OnClickListener {

    final OrderFragment3 fragment;

    ViewClickListener(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.bestFivePopup.showAt(v);
    }
}
