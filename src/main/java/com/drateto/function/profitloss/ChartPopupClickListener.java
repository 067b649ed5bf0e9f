/*
 * Opens the period-choice popup for the list that matches the current tab and function index. It
 * passes the three chosen item indexes, so the popup starts from the current choice, and passes
 * the fragment's chartListener to receive the result. When a popup is returned, it gets the
 * fragment's dismiss listener, and the period header and arrow are shown in their highlighted
 * look.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.function.util.PopupWindowHelper;

class ChartPopupClickListener implements View.OnClickListener {
  final StockCashFlowFragment screen;

  ChartPopupClickListener(StockCashFlowFragment etnStockCashFlowFragment)
  {
    this.screen = etnStockCashFlowFragment;
  }
  @Override
  public void onClick(View v) {
    // Order matches item1Index, item2Index, item3Index, the three value columns.
    int[] indexes = new int[3];
    indexes[0] = this.screen.item1Index;
    indexes[1] = this.screen.item2Index;
    indexes[2] = this.screen.item3Index;
    // The same four-way list choice as CashFlowListAdapter.setData, but always taken from the
    // plain profitLoss object, so profitLoss must be non-null here.
    if ((this.screen.isUpTab) && (this.screen.selectFunctionItemIndex == 0))
      this.screen.chartPopup = PopupWindowHelper.showProfitLossPopup(this.screen.activity, this.screen.host, this.screen.config, this.screen.profitLoss.pic_unit_q, indexes, 2, this.screen.chartListener);
    else if ((this.screen.isUpTab) && (this.screen.selectFunctionItemIndex == 1))
      this.screen.chartPopup = PopupWindowHelper.showProfitLossPopup(this.screen.activity, this.screen.host, this.screen.config, this.screen.profitLoss.pic_total, indexes, 2, this.screen.chartListener);
    else if ((!this.screen.isUpTab) && (this.screen.selectFunctionItemIndex == 0))
      this.screen.chartPopup = PopupWindowHelper.showProfitLossPopup(this.screen.activity, this.screen.host, this.screen.config, this.screen.profitLoss.list_unit_q, indexes, 2, this.screen.chartListener);
    else {
      this.screen.chartPopup = PopupWindowHelper.showProfitLossPopup(this.screen.activity, this.screen.host, this.screen.config, this.screen.profitLoss.list_total, indexes, 2, this.screen.chartListener);
    }

    // A null return means no popup opened, so the header keeps its normal look.
    if (this.screen.chartPopup != null) {
      this.screen.chartPopup.setOnDismissListener(this.screen.popupDismissListener);
      this.screen.itemQListLayout.setBackgroundColor(-15954993);
      this.screen.itemQList.setBackgroundColor(-15954993);
      this.screen.itemQList.setTextColor(-1973791);
      this.screen.arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_p);
    }
  }
}
