/*
 * When its popup closes, resets the fragment's fourSeasonTimeArrow to the small "more" drawable
 * with the _n suffix.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

import com.drateto.function.DrawableRes;

class MoreButtonDismissListener implements PopupWindow.OnDismissListener {

    final ProfitLossFragment owner;

    MoreButtonDismissListener(ProfitLossFragment profitLossFragment) {
        owner = profitLossFragment;
    }

    @Override
    public void onDismiss() {
        owner.fourSeasonTimeArrow.setBackgroundResource(DrawableRes.b_btn_more_small_n);
    }
}
