/*
 * Shows the subject popup anchored to the season title, shifted by 60 percent of the screen width,
 * and switches fourSeasonEndArrow to the drawable with the _p suffix.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.utility.DimensionTextUtility;

class MoreButtonShowListener implements View.OnClickListener {

    final ProfitLossFragment owner;

    MoreButtonShowListener(ProfitLossFragment profitLossFragment) {
        owner = profitLossFragment;
    }

    @Override
    public void onClick(View v) {
        owner.subjectPopup.setAnchorView(owner.seasonTitle);
        // For example, a screen 1080 pixels wide gives 1080 × 0.6 = 648; the int cast drops any
        // fraction.
        int screenWidth = (int) (DimensionTextUtility.getScreenWidth(owner.activity) * 0.6);
        owner.subjectPopup.setHorizontalOffset(screenWidth);
        owner.subjectPopup.show();
        owner.fourSeasonEndArrow.setBackgroundResource(DrawableRes.b_btn_more_small_p);
    }
}
