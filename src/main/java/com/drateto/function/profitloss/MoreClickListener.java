/*
 * Opens the season popup and switches the season arrow to its open image. MoreDismissListener
 * restores the closed image when the popup goes away.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;

class MoreClickListener implements View.OnClickListener {
    final ProfitAbilityFragment owner;

    MoreClickListener(ProfitAbilityFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.seasonPopup.show();
        owner.seasonArrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_p);
    }
}
