/*
 * Receives the three item indexes chosen in the popup, stores them on the fragment and saves them.
 * It then resets the period header and arrow to their normal look. Next it repaints from the
 * loaded object for the current percent mode. If that object is missing, it requests data instead:
 * requestCashFlow when AppState.isUseRdx() is true, requestCashFlowSummary otherwise.
 */
package com.drateto.function.profitloss;

import android.os.Message;

import com.drateto.function.DrawableRes;
import com.drateto.function.object.IntArrayListener;
import com.drateto.variable.object.AppState;

class ItemIndexListener implements IntArrayListener {

	final StockCashFlowFragment screen;

	ItemIndexListener(StockCashFlowFragment etnStockCashFlowFragment) {
		screen = etnStockCashFlowFragment;
	}

	@Override
	public void onResult(int[] indexes)
	{
		// indexes must hold at least three entries, in column order.
		screen.item1Index = indexes[0];
		screen.item2Index = indexes[1];
		screen.item3Index = indexes[2];
		screen.setInt(StockCashFlowFragment.TAG + "item1Index", screen.item1Index);
		screen.setInt(StockCashFlowFragment.TAG + "item2Index", screen.item2Index);
		screen.setInt(StockCashFlowFragment.TAG + "item3Index", screen.item3Index);

		screen.arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_n);
		screen.q1Text.setBackgroundColor(-15195867);
		screen.q2Text.setBackgroundColor(-15195867);
		screen.itemQListLayout.setBackgroundColor(-15195867);
		screen.itemQList.setBackgroundColor(-15195867);
		screen.q1Text.setTextColor(-6050126);
		screen.q2Text.setTextColor(-6050126);
		screen.itemQList.setTextColor(-6050126);

		// For example, with changeSubjectPercent 1 and profitLossAlt null, no message is sent and
		// a request is made instead.
		Message msg = screen.handler.obtainMessage();
		if ((screen.changeSubjectPercent == 0) && (screen.profitLoss != null)) {
			msg.obj = screen.profitLoss;
			msg.what = 0;
			screen.handler.sendMessage(msg);
		} else if ((screen.changeSubjectPercent == 1) && (screen.profitLossAlt != null)) {
			msg.obj = screen.profitLossAlt;
			msg.what = 0;
			screen.handler.sendMessage(msg);
		} else if (AppState.isUseRdx()) {
			screen.requestCashFlow();
		} else {
			screen.requestCashFlowSummary();
		}
	}
}
