/*
 * Opens the financial solvency info popup for page.stockId on tap, passing the fixed solvency
 * topic key, and keeps the returned window in page.dropdownPopup.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;

class SolvencyClickListener implements View.OnClickListener {
    final FinancialRatioFragment page;

    SolvencyClickListener(FinancialRatioFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.dropdownPopup = PopupWindowHelper.showFinancePopup(page.activity, page.stockId, "Stockinfo_financial_solvency");
    }
}
