/*
 * Opens the finance popup for the fragment's current stock and keeps the returned window in the
 * fragment's popupWindow field, replacing any earlier reference.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;

class FinancialClickListener implements View.OnClickListener {

    final MonthlyIncomeFragment host;

    FinancialClickListener(MonthlyIncomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.popupWindow = PopupWindowHelper.showFinancePopup(
                host.activity, host.stockId, "Stockinfo_financial_monthincome");
    }

}
