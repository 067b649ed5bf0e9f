/*
 * Applies a choice from the function popup. Tapping the already selected row does nothing and
 * leaves the popup open. A new position is stored in both the adapter and the fragment, saved, and
 * a code 0 repaint is queued with the object for the current percent mode. The subject and chart
 * selection are then reset and the popup is closed.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class FunctionItemClickListener implements View.OnClickListener {

  final FunctionPopupAdapter adapter;
  final int position;

  FunctionItemClickListener(FunctionPopupAdapter functionPopupAdapter, int position)
  {
    this.adapter = functionPopupAdapter;
    this.position = position;
  }
  @Override
  public void onClick(View v) {
    if (this.adapter.selectedIndex != this.position) {
      this.adapter.selectedIndex = this.position;
      this.adapter.screen.selectFunctionItemIndex = this.position;
      this.adapter.screen.setInt(StockCashFlowFragment.TAG + "selectFunctionItemIndex", this.adapter.screen.selectFunctionItemIndex);

      // obj is null when that mode's data is not loaded yet; the handler then only shows the
      // content layout.
      Message msg = this.adapter.screen.handler.obtainMessage();
      if (this.adapter.screen.changeSubjectPercent == 0)
        msg.obj = this.adapter.screen.profitLoss;
      else {
        msg.obj = this.adapter.screen.profitLossAlt;
      }
      msg.what = 0;
      this.adapter.screen.handler.sendMessage(msg);

      // Clears the chart selection so the new function starts with no highlighted line.
      this.adapter.screen.selectSubjectIndex = 0;
      this.adapter.screen.selectedChartIndex = -1;
      this.adapter.screen.chartView.setSelectLineIndex(this.adapter.screen.selectedChartIndex);

      this.adapter.screen.itemSpinnerText.setText(this.adapter.screen.itemSubjects[this.adapter.selectedIndex]);
      this.adapter.screen.itemPopup.dismiss();
    }
  }
}
