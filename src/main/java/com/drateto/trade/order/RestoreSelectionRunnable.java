/*
 * Restores the saved month selection on the panel: the month view gets the saved subtitle as text
 * and the saved title as tag. Depending on the saved summary, it checks the buy or the sell radio
 * button and paints the root view in that side's background colour. If the summary matches neither
 * test, the side and the colour stay as they are.
 */
package com.drateto.trade.order;

import android.widget.RadioButton;

import com.drateto.trade.TradeViewIds;

class RestoreSelectionRunnable implements Runnable {
	final FutureOrderFragment panel;

	RestoreSelectionRunnable(FutureOrderFragment panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.monthView.setText(panel.monthState.subtitle);
		panel.monthView.setTag(panel.monthState.title);
		if (panel.monthState.summary
				.equals("")) {
			RadioButton buyButton = (RadioButton) panel.rootView
					.findViewById(TradeViewIds.eo_rb_buy);
			buyButton.setChecked(true);
			panel.rootView.setBackgroundColor(panel.getResources().getColor(
					AbstractOrderFragment.buyBackgroundColor));
		} else if (panel.monthState.summary
				.equals("")) {
			RadioButton sellButton = (RadioButton) panel.rootView
					.findViewById(TradeViewIds.eo_rb_sell);
			sellButton.setChecked(true);
			panel.rootView.setBackgroundColor(panel.getResources().getColor(
					AbstractOrderFragment.sellBackgroundColor));
		}
	}
}
