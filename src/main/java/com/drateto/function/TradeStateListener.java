package com.drateto.function;

import com.drateto.variable.object.trade.TradeListener;

/**
 * Implements TradeListener without methods of its own and only holds the fragment.
 */
class TradeStateListener implements TradeListener {
  final FinanceListFragment owner;

  TradeStateListener(FinanceListFragment owner)
  {
    this.owner = owner;
  }

}
