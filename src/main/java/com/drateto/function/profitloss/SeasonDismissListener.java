/*
 * Runs when the fragment's seasonPopup closes and restores seasonArrow's unpressed image, undoing
 * the pressed image that SeasonPopupClickListener set when opening it.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

import com.drateto.function.DrawableRes;

class SeasonDismissListener implements PopupWindow.OnDismissListener {

    final FinancialRatioFragment fragment;

    SeasonDismissListener(FinancialRatioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.seasonArrow.setBackgroundResource(DrawableRes.b_btn_more_small_n);
    }
}
