/*
 * Opens the finance popup for the fragment's stock and keeps the returned window in the fragment's
 * seasonPopupWindow.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;

class BalanceSheetClickListener implements View.OnClickListener
{
    final BalanceSheetFragment owner;

    BalanceSheetClickListener(BalanceSheetFragment fragment)
    {
        owner = fragment;
    }

    public void onClick(View view)
    {
        owner.seasonPopupWindow = PopupWindowHelper.showFinancePopup(owner.activity, owner.stockId, "Stockinfo_financial_balance_sheet");
    }
}
