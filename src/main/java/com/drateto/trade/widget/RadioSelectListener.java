/*
 * Records which option legs are picked as buy and sell when a radio button is tapped, then
 * refreshes every column and the buttons.
 */
package com.drateto.trade.widget;

import android.view.View;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

import java.util.Iterator;

class RadioSelectListener implements View.OnClickListener {
	
	final PopOption popOption;
	
	RadioSelectListener(final PopOption popOption) {
		this.popOption = popOption;
	}
	
	@Override
	public void onClick(View v) {
		// The clicked button's parent must be a RadioGroup tagged with an OptionLeg.
		RadioGroup rg = (RadioGroup) v.getParent();
		OptionLeg leg = (OptionLeg) rg.getTag();
		int checkedId = v.getId();
		// The first leg tapped becomes buyTag, and a different second leg becomes sellTag. Once
		// both are set, or when the buy leg is tapped again, the tap is ignored.
		if (popOption.state.buyTag == null) {
			popOption.state.buyTag = leg;
		}
		else if (popOption.state.sellTag != null) {
			return;
		}
		else if (popOption.state.buyTag.equals(leg)) {
			return;
		}
		else {
			popOption.state.sellTag = leg;
		}
		
		boolean isBuy = (checkedId == TradeViewIds.RB_BUY);
		popOption.markSelectedCells(isBuy);
		
		for (Iterator iter = popOption.changeListeners.iterator(); iter.hasNext(); ) {
			MonthColumn col = (MonthColumn) iter.next();
			col.refresh();
		}
		for (Iterator iter = popOption.secondaryChangeListeners.iterator(); iter.hasNext(); ) {
			MonthColumn col = (MonthColumn) iter.next();
			col.refresh();
		}
		
		popOption.updateButtons();
    }
}
