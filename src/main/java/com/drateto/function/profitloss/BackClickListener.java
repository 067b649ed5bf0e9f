/*
 * Back-button handler for the stock detail pager: a click pops the top entry off the owner
 * fragment's back stack, which closes the screen.
 */
package com.drateto.function.profitloss;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final StockDetailPagerFragment owner;

    BackClickListener(StockDetailPagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getFragmentManager().popBackStack();
    }
}
