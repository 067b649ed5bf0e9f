/*
 * Opens the finance popup for the fragment's stock using a cash-flow sheet key. The returned popup
 * is stored in the fragment's shared chartPopup field.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;

class CashFlowSheetClickListener implements View.OnClickListener {
  final StockCashFlowFragment screen;

  CashFlowSheetClickListener(StockCashFlowFragment etnStockCashFlowFragment)
  {
    this.screen = etnStockCashFlowFragment;
  }
  @Override
  public void onClick(View v) {
    this.screen.chartPopup = PopupWindowHelper.showFinancePopup(this.screen.activity, this.screen.stkId, "Stockinfo_financial_cashflow_sheet");
  }
}
