package com.drateto.function;

import android.view.View;

/**
 * Shows the next stock of TransactionDetailFragment3's list (wrapping around) and loads its
 * ticks from the first page.
 */
class SecondaryActionClickListener implements View.OnClickListener {
    final TransactionDetailFragment3 fragment;

    SecondaryActionClickListener(TransactionDetailFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.itemPosition = fragment.itemPosition == fragment.itemSet.size() - 1 ? 0 : fragment.itemPosition + 1;
        fragment.stkItem = fragment.itemSet.get(fragment.itemPosition);
        // Paging and tick data go back to their initial state for the new stock.
        fragment.onDismiss();
        fragment.updateTitleText();
        fragment.updateStockViews();
        fragment.requestTick();
    }
}
