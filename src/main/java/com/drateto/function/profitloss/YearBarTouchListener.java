/*
 * Forwards touches on the year chart. A bar hit, meaning any index except -1, becomes
 * selectedBarIndex. Message 0 is posted for every event, and the chart's own onTouchEvent decides
 * whether the event is consumed.
 */
package com.drateto.function.profitloss;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class YearBarTouchListener implements View.OnTouchListener
{
	final MonthlyIncomeFragment owner;

	YearBarTouchListener(MonthlyIncomeFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (MonthlyIncomeFragment.debugEnabled)
		{
			Log.d(MonthlyIncomeFragment.TAG, "layout onTouch");
		}
		int item = owner.yearChartView.findTouchedItem(event);
		if (item != -1)
		{
			owner.selectedBarIndex = item;
		}
		owner.handler.sendEmptyMessage(0);
		return owner.yearChartView.onTouchEvent(event);
	}
}
