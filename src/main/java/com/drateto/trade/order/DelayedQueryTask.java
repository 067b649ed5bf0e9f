package com.drateto.trade.order;

/**
 * Refreshes the trade list of the current item.
 */
class DelayedQueryTask implements Runnable{

    final EoOrderFragment fragment;

    DelayedQueryTask(EoOrderFragment eoOrderFragment) {
        fragment = eoOrderFragment;
    }

    @Override
    public void run() {
        // itemPriceInfo must be set by the time this runs.
        fragment.updateEoTradeList(fragment.itemPriceInfo.itemCode);
    }
}
