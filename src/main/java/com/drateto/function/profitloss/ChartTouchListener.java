/*
 * Turns touches on the chart into bar selections; a hit stores the index in selectedChartIndex and
 * posts message 2 to the fragment's Handler.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class ChartTouchListener implements View.OnTouchListener {
	
	final StockCashFlowFragment screen;

	ChartTouchListener(StockCashFlowFragment stockCashFlowScreen) {
		this.screen = stockCashFlowScreen;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if(StockCashFlowFragment.DEBUG) Log.d(StockCashFlowFragment.TAG, "layout onTouch");
		
		int selectIndex = screen.  chartView.findTouchedItem(event);
		
		// -1 is the no-hit value, which leaves the previous selection in place.
		if(selectIndex != -1) {
			screen. selectedChartIndex = selectIndex;
			
			Message msg = screen. handler.obtainMessage();
			msg.what = 2;
			screen.handler.sendMessage(msg);
		}
		
		// Every event still reaches the chart itself, and its result decides whether the touch is
		// consumed.
		return screen. chartView.onTouchEvent(event);
	}
}
