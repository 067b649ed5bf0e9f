/*
 * Puts the month-end arrow back to its normal drawable when the month popup closes, undoing the
 * pressed one set by MonthEndExpandListener.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

import com.drateto.function.DrawableRes;

class MonthEndDismissListener implements PopupWindow.OnDismissListener
{
	final MonthlyIncomeFragment owner;

	MonthEndDismissListener(MonthlyIncomeFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onDismiss()
	{
		owner.monthEndArrow.setBackgroundResource(DrawableRes.b_btn_more_small_n);
	}
}
