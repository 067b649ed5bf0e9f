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
        // itemPriceInfo must be set by the time this runs; highPrice holds the I_E1 day-trade flag.
        fragment.appendEoTradeList(fragment.itemPriceInfo.highPrice);
    }
}
