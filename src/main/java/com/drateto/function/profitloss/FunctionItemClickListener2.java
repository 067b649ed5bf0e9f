/*
 * Applies a pick from the function-item popup. When the tapped index differs from the current one,
 * it stores and persists the index and clears the season and trend selection. It then updates the
 * selector label and posts message 0 with the active data set, so the page rebuilds its chart and
 * lists, and closes the popup.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class FunctionItemClickListener2 implements View.OnClickListener {
    final FunctionPopupAdapter2 adapter;
    final int index;

    FunctionItemClickListener2(FunctionPopupAdapter2 adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    public void onClick(View view) {
        // Tapping the item that is already selected changes nothing and leaves the popup open.
        if (adapter.selectedIndex != index) {
            adapter.selectedIndex = index;
            adapter.page.functionItemIndex = index;
            adapter.page.setInt(FinancialRatioFragment.TAG + "selectFunctionItemIndex", adapter.page.functionItemIndex);
            Message msg = adapter.page.handler.obtainMessage();
            if (adapter.page.requestState == 0) {
                msg.obj = adapter.page.profitLoss;
            } else {
                msg.obj = adapter.page.profitLossCopy;
            }

            // A value of -1 means no trend line or table row is selected;
            // ProfitAbilityAdapter.getView checks for it before painting a row as selected.
            adapter.page.lastSeasonIndex = 0;
            adapter.page.selectedTrendIndex = -1;
            adapter.page.trendView.setSelectLineIndex(adapter.page.selectedTrendIndex);
            adapter.page.selectorText.setText(adapter.page.profitLossItems[adapter.selectedIndex]);
            msg.what = 0;
            adapter.page.handler.sendMessage(msg);
            adapter.page.subjectPopup.dismiss();
        }
    }
}
