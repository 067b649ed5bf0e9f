/*
 * On popup dismissal, restores BalanceSheetFragment's header to its closed look:
 * seasonOpenDrawable goes back to the right of subjectText, and endArrow gets its unpressed
 * background.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

import com.drateto.function.DrawableRes;

class DrawableResetListener implements PopupWindow.OnDismissListener {

    final BalanceSheetFragment owner;

    DrawableResetListener(BalanceSheetFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onDismiss() {
        owner.subjectText.setCompoundDrawables(null, null, owner.seasonOpenDrawable, null);
        owner.endArrow.setBackgroundResource(DrawableRes.b_btn_more_small_n);
    }

}
