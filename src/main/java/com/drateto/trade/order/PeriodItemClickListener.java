/*
 * Handles a pick in the market menu. It stores the picked index, and when the list manager has
 * current codes it takes the name and code at that index, shows the name and loads that market's
 * member table. In every case it then clears the month text, calls resetForm(false) and closes the
 * dialog.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class PeriodItemClickListener implements AdapterView.OnItemClickListener {

	final ShowPeriodClickListener listener;

	PeriodItemClickListener(ShowPeriodClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		listener.panel.marketIndex = position;

		String marketCodes[] = listener.panel.listManager.getCurrentCodes();

		if (marketCodes != null) {
			// marketNames and the current codes are indexed by the same position, so the two
			// arrays must line up.
			listener.panel.marketName = listener.panel.marketNames[position];
			listener.panel.marketCode = marketCodes[position];

			listener.panel.marketView.setText(listener.panel.marketName);

			listener.panel.loadMemberTable(listener.panel.marketCode);
		}

		if (listener.panel.monthView != null) {
			listener.panel.monthView.setText("");
		}
		listener.panel.resetForm(false);
		listener.panel.alertDialog.dismiss();
	}
}
