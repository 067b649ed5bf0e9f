/*
 * Shows the year-title popup, anchored to the month title, when the month-end block is tapped. It
 * does so only if more than four titles exist, and it switches the arrow to its pressed drawable
 * until MonthEndDismissListener restores it.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.utility.DimensionTextUtility;

class MonthEndExpandListener implements View.OnClickListener
{
	final MonthlyIncomeFragment owner;

	MonthEndExpandListener(MonthlyIncomeFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		if (owner.yearTitles.length > 4)
		{
			owner.monthPopup.setAdapter(new YearListAdapter(owner, owner.yearTitles));
			owner.monthPopup.setAnchorView(owner.monthTitle);
			owner.monthPopup.setHorizontalOffset((int) (DimensionTextUtility.getScreenWidth(owner.activity) * 0.7));
			owner.monthPopup.show();
			owner.monthEndArrow.setBackgroundResource(DrawableRes.b_btn_more_small_p);
		}
	}
}
