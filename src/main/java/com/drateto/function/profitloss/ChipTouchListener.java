/*
 * Forwards touches on the balance sheet's trend chart. When the chart maps a touch to an index
 * other than -1, the index is stored and message 2 goes to the panel's UI handler. The chart then
 * handles the event itself.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class ChipTouchListener implements View.OnTouchListener {
	final BalanceSheetFragment panel;
	ChipTouchListener(BalanceSheetFragment panel){
		this.panel=panel;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		if (BalanceSheetFragment.DEBUG)
			Log.d(BalanceSheetFragment.TAG, "layout onTouch");
		int index = panel.trendChart.findTouchedItem(event);
		if(index != -1)
		{
			panel.selectIndex = index;
			Message msg = panel.uiHandler.obtainMessage();
			msg.what = 2;
			panel.uiHandler.sendMessage(msg);
		}
		return panel.trendChart.onTouchEvent(event);
	}

}
