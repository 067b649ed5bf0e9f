/*
 * Switches the analysis fragment to tab 2 and sends message 0 on its handler, but only when the
 * clicked view's id differs from topTabIndex.
 */
package com.drateto.function;

import android.view.View;

class TableTabClickListener implements View.OnClickListener {
  final FinanceAnalysisV2Fragment owner;

  TableTabClickListener(FinanceAnalysisV2Fragment fragment) {
    this.owner = fragment;
  }

  public void onClick(View v) {
    if (v.getId() != this.owner.topTabIndex) {
      this.owner.topTabIndex = 2;
      this.owner.handler.sendEmptyMessage(0);
    }
  }
}
