/*
 * Restores the season arrow's closed image when the season popup is dismissed, undoing the change
 * MoreClickListener makes on open.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

import com.drateto.function.DrawableRes;

class MoreDismissListener implements PopupWindow.OnDismissListener {
    final ProfitAbilityFragment owner;

    MoreDismissListener(ProfitAbilityFragment owner) {
        this.owner = owner;
    }

    public void onDismiss() {
        owner.seasonArrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_n);
    }
}
