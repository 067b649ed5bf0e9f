/*
 * Handles taps on the fragment's season title bar: shows seasonPopup and switches seasonArrow to
 * its pressed image, which SeasonDismissListener restores when the popup closes.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;

class SeasonPopupClickListener implements View.OnClickListener {

    final FinancialRatioFragment fragment;

    SeasonPopupClickListener(FinancialRatioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.seasonPopup.show();
        this.fragment.seasonArrow.setBackgroundResource(DrawableRes.b_btn_more_small_p);

    }
}
