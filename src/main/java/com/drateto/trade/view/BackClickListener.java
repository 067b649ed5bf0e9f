/*
 * Click handler for the StockWebFragment action-bar back button, which pops the top fragment
 * back-stack entry instead of going through the activity.
 */
package com.drateto.trade.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final StockWebFragment fragment;

    BackClickListener(StockWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }

}
