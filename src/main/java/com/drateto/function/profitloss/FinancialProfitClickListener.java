/*
 * Opens the finance popup for the fragment's current stockId through PopupWindowHelper, passing a
 * fixed tag string. The returned window is kept in the fragment's popupWindow field.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;

class FinancialProfitClickListener implements View.OnClickListener {
    final ProfitAbilityFragment owner;

    FinancialProfitClickListener(ProfitAbilityFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.popupWindow = PopupWindowHelper.showFinancePopup(owner.activity, owner.stockId, "Stockinfo_financial_profitablity");
    }
}
