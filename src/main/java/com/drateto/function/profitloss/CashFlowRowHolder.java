/*
 * Caches the four text views of one cash-flow list row, so CashFlowListAdapter can rebind a
 * recycled row without finding them again.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class CashFlowRowHolder {
  final StockCashFlowFragment screen;
  TextView subject;
  TextView q1;
  TextView q2;
  TextView q3;

  CashFlowRowHolder(StockCashFlowFragment etnStockCashFlowFragment)
  {
    this.screen = etnStockCashFlowFragment;
  }
}
