/*
 * Opens the finance popup for the fragment's current stock id with the income-statement key, and
 * keeps that popup in dropdownPopup, the field ChartPreviewClickListener also writes.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;

class FinancialStatementClickListener implements View.OnClickListener {

    final ProfitLossFragment owner;

    FinancialStatementClickListener(ProfitLossFragment profitLossFragment) {
        owner = profitLossFragment;
    }

    @Override
    public void onClick(View v) {
        owner.dropdownPopup = PopupWindowHelper.showFinancePopup(owner.activity, owner.stkId, "Stockinfo_financial_income_statement");
    }
}
