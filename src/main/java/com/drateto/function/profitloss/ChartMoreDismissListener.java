/*
 * When its popup closes, puts the balance-sheet fragment's season arrow back to the small "more"
 * drawable with the _n suffix.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

import com.drateto.function.DrawableRes;

class ChartMoreDismissListener implements PopupWindow.OnDismissListener {

    final BalanceSheetFragment owner;

    ChartMoreDismissListener(BalanceSheetFragment balanceSheetFragment) {
        owner = balanceSheetFragment;
    }

    @Override
    public void onDismiss() {
        owner.seasonArrow.setBackgroundResource(DrawableRes.b_btn_more_small_n);
    }
}
