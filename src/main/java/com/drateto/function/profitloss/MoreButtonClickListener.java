/*
 * Click handler for the owner's more button: it shows the season popup, then switches the season
 * arrow to the pressed more-button drawable.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;

class MoreButtonClickListener implements View.OnClickListener
{
    final BalanceSheetFragment owner;
    MoreButtonClickListener(BalanceSheetFragment owner)
    {
        this.owner = owner;
    }

    public void onClick(View view)
    {
        owner.seasonPopup.show();
        owner.seasonArrow.setBackgroundResource(DrawableRes.b_btn_more_small_p);
    }
}
