/*
 * When its popup closes, restores the open drawable on subjectItem and, if fourSeasonEndArrow is
 * present, its _n drawable, reversing what QuarterSelectorShowListener and MoreButtonShowListener
 * set.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

import com.drateto.function.DrawableRes;

class QuarterSelectorDismissListener implements PopupWindow.OnDismissListener {

    final ProfitLossFragment owner;

    QuarterSelectorDismissListener(ProfitLossFragment profitLossFragment) {
        owner = profitLossFragment;
    }

    @Override
    public void onDismiss() {
        owner.subjectItem.setCompoundDrawables(null, null, owner.subjectOpenDrawable, null);
        if (owner.fourSeasonEndArrow != null) {
            owner.fourSeasonEndArrow.setBackgroundResource(DrawableRes.b_btn_more_small_n);
        }
    }
}
