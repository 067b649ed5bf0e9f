package com.drateto.function;

import com.drateto.variable.object.trade.CloudStockSyncListener;
import com.drateto.variable.object.trade.TradeListener;

/**
 * Implements TradeListener and CloudStockSyncListener without methods of its own and only holds
 * the fragment.
 */
class TradeStateListener implements TradeListener, CloudStockSyncListener {
  final FinanceListFragment owner;

  TradeStateListener(FinanceListFragment owner)
  {
    this.owner = owner;
  }

}
