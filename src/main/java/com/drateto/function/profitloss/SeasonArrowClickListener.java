/*
 * Opens seasonPopup below seasonTitle and switches the time arrow to its _p drawable;
 * MoreButtonDismissListener is registered on that popup.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;

class SeasonArrowClickListener implements View.OnClickListener {

	final ProfitLossFragment owner;

	SeasonArrowClickListener(ProfitLossFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onClick(View v) {
		owner.seasonPopup.show();
		owner.fourSeasonTimeArrow.setBackgroundResource(DrawableRes.b_btn_more_small_p);
	}
}
